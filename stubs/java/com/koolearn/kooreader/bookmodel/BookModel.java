// Stand-in for the e-book reader engine's book model (com.koolearn.kooreader.bookmodel.BookModel):
// a book's table of contents, the (empty) images and fonts, and the factory of its text model.
package com.koolearn.kooreader.bookmodel;

import com.koolearn.klibrary.text.model.ZLTextModel;
import com.koolearn.kooreader.book.Book;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BookModel {
    public final TOCTree TOCTree = new TOCTree();
    // The stand-in draws no images and loads no fonts: both stay empty.
    public final Map<String, byte[]> myImageMap = new HashMap<String, byte[]>();
    public final List<String> FontManager = new ArrayList<String>();

    // The stand-in keeps nothing of the book.
    public BookModel(Book book) {
    }

    /** The project's NsBookModel builds the text model; ReaderActivity always reads through it. */
    public abstract ZLTextModel createTextModel(String id, String language, int paragraphsNumber, int[] startEntryIndices, int[] startElementIndices, int[] lengths, int[] textSizes, byte[] paragraphKinds, String modelArray, String regularDirectory, int paddingBottom);
}
