// Stand-in for the e-book reader engine's book (com.koolearn.kooreader.book.Book): an EPUB file
// that BookCollectionShadow has read, with its path and title.
package com.koolearn.kooreader.book;

public class Book {
    private final String myPath;
    private final String myTitle;

    public Book(String path, String title) {
        myPath = path;
        myTitle = title;
    }

    public String getPath() {
        return myPath;
    }

    public String getTitle() {
        return myTitle;
    }
}
