/*
 * Book model whose text model is cut off at a table-of-contents entry. This limits how many
 * paragraphs can be read, depending on the KooReader.isBuy flag.
 */
package com.taldano;

import android.util.Log;

import com.koolearn.android.kooreader.KooReader;
import com.koolearn.klibrary.text.model.ZLTextModel;
import com.koolearn.klibrary.text.model.ZLTextPlainModel;
import com.koolearn.kooreader.book.Book;
import com.koolearn.kooreader.bookmodel.BookModel;
import com.koolearn.kooreader.bookmodel.TOCTree;

public class NsBookModel extends BookModel {
    protected NsBookModel(Book book) {
        super(book);
    }

    @Override
    public ZLTextModel createTextModel(String id, String language, int paragraphsNumber, int[] startEntryIndices, int[] startElementIndices, int[] lengths, int[] textSizes, byte[] paragraphKinds, String modelArray, String regularDirectory, int paddingBottom) {
        Log.e("liyc", "NsBookModel=>设置可阅读章节");
        int readableSectionNum = TOCTree.subtrees().size();
        // Bought books stop at the last TOC entry (index size minus one). Otherwise the limit is
        // the entry at index 5, the sixth entry.
        if ( KooReader.isBuy ){
            readableSectionNum--;
        } else {
            readableSectionNum = 5;
        }
        TOCTree tocTree = TOCTree.subtrees().get(readableSectionNum);
        int index = tocTree.getReference().ParagraphIndex;
        // The paragraphsNumber argument is not used. For example, if the chosen entry starts at
        // paragraph 120, the model is built with a paragraph count of 119.
        int i = index - 1;
        return new ZLTextPlainModel(id, language, i, startEntryIndices, startElementIndices, lengths, textSizes, paragraphKinds, modelArray, regularDirectory, paddingBottom, myImageMap, FontManager);
    }
}
