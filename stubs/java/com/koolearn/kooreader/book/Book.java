// Stand-in for the e-book reader engine's book (com.koolearn.kooreader.book.Book): an EPUB file
// that BookCollectionShadow has read, by its path.
package com.koolearn.kooreader.book;

public class Book {
    private final String myPath;

    public Book(String path) {
        myPath = path;
    }

    public String getPath() {
        return myPath;
    }
}
