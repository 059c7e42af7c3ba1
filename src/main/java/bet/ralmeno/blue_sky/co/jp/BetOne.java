/*
 * One shared bet worth 1, returned by Bet.settingBetType for range 1.
 */
package bet.ralmeno.blue_sky.co.jp;

class BetOne extends Bet{
	private final int betNumber;
	static Bet betOne = new BetOne();
	
	BetOne(){
		this.betNumber = 1;
	}
	
	public static Bet getInstance(){
		return betOne;
	}

	@Override
	public int getBetNumber() {
		return betNumber;
	}

}
