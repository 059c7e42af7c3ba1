/*
 * Maps a bet range to the one shared instance of its subclass; settingBetType returns null for any
 * range other than 1, 10, 100 or 300.
 */
package bet.ralmeno.blue_sky.co.jp;

public abstract class Bet {

	public abstract int getBetNumber();

	public static Bet settingBetType(int betRange) {
		Bet bet = null;
		switch (betRange) {
		case 1:
			bet = BetOne.getInstance();
			break;
		case 10:
			bet = BetTen.getInstance();
			break;
		case 100:
			bet = BetHundred.getInstance();
			break;
		case 300:
			bet = BetThreeHundred.getInstance();
			break;
		default:
			break;
		}
		return bet;
	}

}
