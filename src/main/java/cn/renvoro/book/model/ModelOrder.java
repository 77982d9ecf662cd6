/*
 * Holds one order record with fields named in snake_case, including a double payment amount and
 * int codes for payment method and resource type.
 */
package cn.renvoro.book.model;

public class ModelOrder {
    /**
     * Of the string fields, only out_trade_no is null-guarded in its getter; create_time,
     * payment_no and book_name return null when unset.
     */
    private String create_time;
    private String payment_no;
    /**
     * Stored as a double, so a decimal amount such as 0.1 is held as the nearest binary value, and
     * exact sums or comparisons need rounding.
     */
    private double payment;
    private String book_name;
    private int payment_method;
    private int res_type;
    private String out_trade_no;

    public String getOut_trade_no() {
        return out_trade_no == null ? "" : out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public int getRes_type() {
        return res_type;
    }

    public void setRes_type(int res_type) {
        this.res_type = res_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getPayment_no() {
        return payment_no;
    }

    public void setPayment_no(String payment_no) {
        this.payment_no = payment_no;
    }

    public double getPayment() {
        return payment;
    }

    public void setPayment(double payment) {
        this.payment = payment;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public int getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(int payment_method) {
        this.payment_method = payment_method;
    }
}
