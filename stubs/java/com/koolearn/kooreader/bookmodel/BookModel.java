// Stand-in for the e-book reader engine's book model (com.koolearn.kooreader.bookmodel.BookModel):
// a book's table of contents and the factory of its text model.
package com.koolearn.kooreader.bookmodel;

import com.koolearn.klibrary.text.model.ZLTextModel;
import com.koolearn.klibrary.text.model.ZLTextPlainModel;
import com.koolearn.kooreader.book.Book;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookModel {
    public final Book Book;
    public final TOCTree TOCTree = new TOCTree();
    // The stand-in draws no images and loads no fonts: both stay empty.
    public final Map<String, byte[]> myImageMap = new HashMap<String, byte[]>();
    public final List<String> FontManager = new ArrayList<String>();

    public BookModel(Book book) {
        Book = book;
    }

    public ZLTextModel createTextModel(String id, String language, int paragraphsNumber, int[] startEntryIndices, int[] startElementIndices, int[] lengths, int[] textSizes, byte[] paragraphKinds, String modelArray, String regularDirectory, int paddingBottom) {
        return new ZLTextPlainModel(id, language, paragraphsNumber, startEntryIndices, startElementIndices, lengths, textSizes, paragraphKinds, modelArray, regularDirectory, paddingBottom, myImageMap, FontManager);
    }
}
