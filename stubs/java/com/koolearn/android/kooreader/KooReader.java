// Stand-in for the e-book reader engine's entry point (com.koolearn.android.kooreader.KooReader):
// the purchase flag the project's NsBookModel reads, and the call that opens a book in ReaderActivity.
package com.koolearn.android.kooreader;

import android.app.Activity;
import android.content.Intent;

import com.koolearn.kooreader.book.Book;

public class KooReader {
    /** Whether the open book is bought; NsBookModel limits the readable chapters when it is not. */
    public static boolean isBuy;

    /**
     * Starts ReaderActivity with the book's path in the extra ReaderActivity.BOOK_PATH_KEY.
     * The project passes true and null for the last two arguments; the stand-in reader uses neither.
     */
    public static void openBookActivity(Activity activity, Book book, boolean option, Object extra) {
        activity.startActivity(new Intent(activity, ReaderActivity.class)
                .putExtra(ReaderActivity.BOOK_PATH_KEY, book.getPath()));
    }
}
