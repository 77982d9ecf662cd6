/*
 * Carries a payment outcome code, meant to be one of the three constants; the no-argument
 * constructor leaves it at 0, which equals PAY_SUCCESS.
 */
package cn.renvoro.book.event;

public class PayEvent {
    public static final int PAY_SUCCESS = 0;
    public static final int PAY_CANCEL = -1;
    public static final int PAY_FAIL = -2;

    private int result = 0;

    public PayEvent(int result){
        this.result = result;
    }

    public PayEvent(){

    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
