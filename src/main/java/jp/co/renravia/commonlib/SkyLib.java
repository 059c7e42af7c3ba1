package jp.co.renravia.commonlib;

import java.util.Random;

/**
 * 共通ライブラリ
 */
public class SkyLib {

    private static final Random random = new Random();

    /**
     * 抽選用の乱数を作成する
     * @param max 最大値(これを含む)
     * @return 0 から max までの乱数
     */
    public static int createRandomNumber(int max) {
        return random.nextInt(max + 1);
    }
}
