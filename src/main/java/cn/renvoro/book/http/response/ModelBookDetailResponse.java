/*
 * Plain bean of a book's detail fields. Each String getter returns an empty string in place of
 * null, so views can show the value directly. The int fields read 0 when never set.
 */
package cn.renvoro.book.http.response;

public class ModelBookDetailResponse {

    /**
     * The word count is text, and getWordsCount returns it unchanged, or an empty string when
     * unset.
     */
    private String wordsCount;
    private String author;
    /**
     * A 0 here cannot be told apart from a missing value, since int fields start at 0.
     */
    private int addBookShelf;
    private String printingSheetNum;
    private String publicDate;
    private String bookName;
    /**
     * Unlike the text fields, bookId is numeric and reads 0 if never set.
     */
    private int bookId;
    private String bookSize;
    private String ISBN;
    private String coverImagePath;
    private String digest;
    private String publisherComName;
    /**
     * Both prices are held as whole ints and read 0 when unset.
     */
    private int eBookPrice;
    private int pBookPrice;
    private String resPath;
    private String chapterNode;

    public String getWordsCount() {
        // Null is replaced on read, not on write: after setWordsCount(null) the field holds null,
        // but getWordsCount() returns an empty string.
        return wordsCount==null?"":wordsCount;
    }

    public void setWordsCount(String wordsCount) {
        this.wordsCount = wordsCount;
    }

    public String getAuthor() {
        return author==null?"":author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getAddBookShelf() {
        // Returns the raw int, with no conversion to a boolean here.
        return addBookShelf;
    }

    public void setAddBookShelf(int addBookShelf) {
        this.addBookShelf = addBookShelf;
    }

    public String getPrintingSheetNum() {
        return printingSheetNum==null?"":printingSheetNum;
    }

    public void setPrintingSheetNum(String printingSheetNum) {
        this.printingSheetNum = printingSheetNum;
    }

    public String getPublicDate() {
        return publicDate==null?"":publicDate;
    }

    public void setPublicDate(String publicDate) {
        this.publicDate = publicDate;
    }

    public String getBookName() {
        return bookName==null?"":bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBookSize() {
        return bookSize==null?"":bookSize;
    }

    public void setBookSize(String bookSize) {
        this.bookSize = bookSize;
    }

    public String getISBN() {
        return ISBN==null?"":ISBN;
    }

    public void setISBN(String ISBN) {
        this.ISBN = ISBN;
    }

    public String getCoverImagePath() {
        return coverImagePath==null?"":coverImagePath;
    }

    public void setCoverImagePath(String coverImagePath) {
        this.coverImagePath = coverImagePath;
    }

    public String getDigest() {
        return digest==null?"":digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public String getPublisherComName() {
        return publisherComName==null?"":publisherComName;
    }

    public void setPublisherComName(String publisherComName) {
        this.publisherComName = publisherComName;
    }

    public int geteBookPrice() {
        return eBookPrice;
    }

    public void seteBookPrice(int eBookPrice) {
        this.eBookPrice = eBookPrice;
    }

    public int getpBookPrice() {
        return pBookPrice;
    }

    public void setpBookPrice(int pBookPrice) {
        this.pBookPrice = pBookPrice;
    }

    public String getResPath() {
        return resPath==null?"":resPath;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public String getChapterNode() {
        return chapterNode==null?"":chapterNode;
    }

    public void setChapterNode(String chapterNode) {
        this.chapterNode = chapterNode;
    }
}
