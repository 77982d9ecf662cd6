// Stand-in for the e-book reader engine's plain text model (com.koolearn.klibrary.text.model.ZLTextPlainModel):
// the first paragraphsNumber paragraphs of a book whose text is held in modelArray, paragraph i being
// the lengths[i] characters from startEntryIndices[i]. The other arguments are not read by the stand-in.
package com.koolearn.klibrary.text.model;

import java.util.List;
import java.util.Map;

public class ZLTextPlainModel implements ZLTextModel {
    private final int myParagraphsNumber;
    private final int[] myStartEntryIndices;
    private final int[] myLengths;
    private final String myModelArray;

    public ZLTextPlainModel(String id, String language, int paragraphsNumber, int[] startEntryIndices, int[] startElementIndices, int[] lengths, int[] textSizes, byte[] paragraphKinds, String modelArray, String regularDirectory, int paddingBottom, Map<String, byte[]> imageMap, List<String> fontManager) {
        myParagraphsNumber = paragraphsNumber;
        myStartEntryIndices = startEntryIndices;
        myLengths = lengths;
        myModelArray = modelArray;
    }

    @Override
    public int getParagraphsNumber() {
        return myParagraphsNumber;
    }

    @Override
    public String getParagraphText(int index) {
        int start = myStartEntryIndices[index];
        return myModelArray.substring(start, start + myLengths[index]);
    }
}
