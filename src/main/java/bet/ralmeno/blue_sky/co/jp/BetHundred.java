/*
 * One shared bet worth 100, which Bet.settingBetType returns for range 100.
 */
package bet.ralmeno.blue_sky.co.jp;

class BetHundred extends Bet{
	
	private final int betNumber;
	
	BetHundred() {
		this.betNumber = 100;
		
		}
	
	private static Bet betHundred = new BetHundred();
	public static Bet getInstance() {
		return betHundred;
	}

	@Override
	public int getBetNumber() {
		return betNumber;
	}
}
