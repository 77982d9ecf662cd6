// Stand-in for the e-book reader engine's text model (com.koolearn.klibrary.text.model.ZLTextModel):
// the paragraphs a reader shows.
package com.koolearn.klibrary.text.model;

public interface ZLTextModel {
    int getParagraphsNumber();

    String getParagraphText(int index);
}
