// Stand-in for the e-book reader engine's table of contents (com.koolearn.kooreader.bookmodel.TOCTree):
// a tree whose entries point at the paragraph where they start.
package com.koolearn.kooreader.bookmodel;

import java.util.ArrayList;
import java.util.List;

public class TOCTree {
    public static class Reference {
        public final int ParagraphIndex;

        Reference(int paragraphIndex) {
            ParagraphIndex = paragraphIndex;
        }
    }

    private final List<TOCTree> mySubtrees = new ArrayList<TOCTree>();
    private final Reference myReference;

    TOCTree() {
        myReference = null;
    }

    /** Adds an entry to parent that starts at the given paragraph. */
    public TOCTree(TOCTree parent, int paragraphIndex) {
        myReference = new Reference(paragraphIndex);
        parent.mySubtrees.add(this);
    }

    public List<TOCTree> subtrees() {
        return mySubtrees;
    }

    public Reference getReference() {
        return myReference;
    }
}
