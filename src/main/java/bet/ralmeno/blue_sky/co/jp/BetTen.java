/*
 * One shared bet worth 10, returned by Bet.settingBetType for range 10.
 */
package bet.ralmeno.blue_sky.co.jp;

class BetTen extends Bet{
	
	private final int betNumber;
	
	BetTen(){
		this.betNumber = 10;
	}
	
	static Bet betTen = new BetTen();
	
	public static Bet getInstance(){
		return betTen;
	}

	@Override
	public int getBetNumber() {
		return betNumber;
	}

}
