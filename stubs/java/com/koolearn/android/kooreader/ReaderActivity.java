// Stand-in for the e-book reader engine's reading screen (com.koolearn.android.kooreader.ReaderActivity):
// reads the EPUB named by the Intent, builds its model through the project's com.taldano.NsBookModel
// (a TOC entry per chapter, each chapter closed by an end-of-section paragraph of no text) and shows
// the book's title and the text paragraphs the text model keeps, as plain TextViews built in code.
package com.koolearn.android.kooreader;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.koolearn.klibrary.text.model.ZLTextModel;
import com.koolearn.kooreader.book.Book;
import com.koolearn.kooreader.book.EpubFile;
import com.koolearn.kooreader.bookmodel.BookModel;
import com.koolearn.kooreader.bookmodel.TOCTree;
import com.taldano.NsBookModel;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.List;

public class ReaderActivity extends Activity {
    /** Intent extra: the path of the EPUB file to read. */
    public static final String BOOK_PATH_KEY = "com.koolearn.android.kooreader.BookPath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = getIntent().getStringExtra(BOOK_PATH_KEY);
        EpubFile epub;
        try {
            epub = EpubFile.read(path);
        } catch (IOException e) {
            finish();
            return;
        }
        BookModel model = createModel(new Book(path));

        // The whole book as one text: a TOC entry at each chapter's first paragraph, and an empty
        // end-of-section paragraph after each chapter's last one.
        StringBuilder text = new StringBuilder();
        int count = 0;
        for (List<String> chapter : epub.Chapters) {
            new TOCTree(model.TOCTree, count);
            chapter.add("");
            count += chapter.size();
        }
        int[] startEntryIndices = new int[count];
        int[] startElementIndices = new int[count];
        int[] lengths = new int[count];
        int[] textSizes = new int[count];
        byte[] paragraphKinds = new byte[count];
        int i = 0;
        for (List<String> chapter : epub.Chapters) {
            for (String paragraph : chapter) {
                startEntryIndices[i] = text.length();
                lengths[i] = paragraph.length();
                text.append(paragraph);
                textSizes[i] = text.length();
                i++;
            }
        }
        ZLTextModel textModel = model.createTextModel(path, null, count, startEntryIndices, startElementIndices,
                lengths, textSizes, paragraphKinds, text.toString(), getCacheDir().getPath(), 0);

        setTitle(epub.Title);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(this);
        title.setText(epub.Title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        content.addView(title);
        for (int p = 0; p < textModel.getParagraphsNumber(); p++) {
            if (textModel.getParagraphText(p).isEmpty()) {
                continue;
            }
            TextView paragraph = new TextView(this);
            paragraph.setText(textModel.getParagraphText(p));
            paragraph.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            paragraph.setPadding(0, padding / 2, 0, 0);
            content.addView(paragraph);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(content);
        setContentView(scroll);
    }

    // NsBookModel's constructor is protected: the reader creates it as the engine would, by reflection.
    private static BookModel createModel(Book book) {
        try {
            Constructor<NsBookModel> constructor = NsBookModel.class.getDeclaredConstructor(Book.class);
            constructor.setAccessible(true);
            return constructor.newInstance(book);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
