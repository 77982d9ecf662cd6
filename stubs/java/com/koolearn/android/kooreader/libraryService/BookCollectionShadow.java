// Stand-in for the e-book reader engine's library service client
// (com.koolearn.android.kooreader.libraryService.BookCollectionShadow): there is no service to bind,
// so binding posts the caller's Runnable to the main looper; books are read from EPUB files.
package com.koolearn.android.kooreader.libraryService;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.koolearn.kooreader.book.Book;
import com.koolearn.kooreader.book.EpubFile;

public class BookCollectionShadow {
    private final Handler myHandler = new Handler(Looper.getMainLooper());

    public void bindToService(Context context, Runnable onBindAction) {
        myHandler.post(onBindAction);
    }

    /** The book in the EPUB file at path, or null when the file is missing or cannot be read. */
    public Book getBookByFile(String path) {
        try {
            EpubFile.read(path);
            return new Book(path);
        } catch (Exception e) {
            return null;
        }
    }

    /** Drops the Runnables that binding has not run yet. */
    public void unbind() {
        myHandler.removeCallbacksAndMessages(null);
    }
}
