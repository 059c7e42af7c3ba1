/*
 * One shared bet worth 300, which Bet.settingBetType returns for range 300.
 */
package bet.ralmeno.blue_sky.co.jp;

class BetThreeHundred extends Bet {
	
	private final int betNumber;
	BetThreeHundred(){
		betNumber = 300;
	}
	
	static Bet betThreeHundred = new BetThreeHundred();
	
	public static Bet getInstance(){
		return betThreeHundred;
	}

	@Override
	public int getBetNumber() {
		return betNumber;
	}
	

}
