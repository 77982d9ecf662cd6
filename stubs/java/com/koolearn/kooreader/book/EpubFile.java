// Stand-in for the e-book reader engine's EPUB reading (package com.koolearn.kooreader.book): reads an
// EPUB (a zip: META-INF/container.xml names the OPF, whose spine lists the XHTML chapters) into its
// title and the text paragraphs of each chapter, with the platform's XmlPullParser.
package com.koolearn.kooreader.book;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class EpubFile {
    public final String Title;
    /** One list of paragraphs for each spine item, in reading order. */
    public final List<List<String>> Chapters;

    private EpubFile(String title, List<List<String>> chapters) {
        Title = title;
        Chapters = chapters;
    }

    public static EpubFile read(String path) throws IOException {
        try (ZipFile zip = new ZipFile(path)) {
            String opfPath = null;
            XmlPullParser container = parser(zip, "META-INF/container.xml");
            while (opfPath == null && container.next() != XmlPullParser.END_DOCUMENT) {
                if (container.getEventType() == XmlPullParser.START_TAG && container.getName().equals("rootfile")) {
                    opfPath = container.getAttributeValue(null, "full-path");
                }
            }
            if (opfPath == null) {
                throw new IOException("no rootfile in container.xml");
            }
            String title = null;
            Map<String, String> hrefs = new HashMap<String, String>();
            List<String> spine = new ArrayList<String>();
            XmlPullParser opf = parser(zip, opfPath);
            for (int event; (event = opf.next()) != XmlPullParser.END_DOCUMENT; ) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if (opf.getName().equals("title") && title == null) {
                    title = opf.nextText().trim();
                } else if (opf.getName().equals("item")) {
                    hrefs.put(opf.getAttributeValue(null, "id"), opf.getAttributeValue(null, "href"));
                } else if (opf.getName().equals("itemref")) {
                    spine.add(opf.getAttributeValue(null, "idref"));
                }
            }
            if (spine.isEmpty()) {
                throw new IOException("empty spine");
            }
            // Manifest hrefs are relative to the OPF's folder.
            String opfDir = opfPath.substring(0, opfPath.lastIndexOf('/') + 1);
            List<List<String>> chapters = new ArrayList<List<String>>();
            for (String idref : spine) {
                String href = hrefs.get(idref);
                if (href == null) {
                    throw new IOException("no manifest item " + idref);
                }
                chapters.add(paragraphs(parser(zip, opfDir + href)));
            }
            return new EpubFile(title, chapters);
        } catch (XmlPullParserException e) {
            throw new IOException(e);
        }
    }

    private static final Set<String> BLOCKS = new HashSet<String>(Arrays.asList(
            "p", "div", "h1", "h2", "h3", "h4", "h5", "h6", "li", "blockquote", "pre", "br", "hr",
            "tr", "td", "th", "dt", "dd", "section", "article", "header", "footer", "figcaption"));

    /** The text of the body's block elements, one paragraph a block, spaces collapsed. */
    private static List<String> paragraphs(XmlPullParser xhtml) throws IOException, XmlPullParserException {
        List<String> result = new ArrayList<String>();
        StringBuilder text = new StringBuilder();
        boolean inBody = false;
        for (int event; (event = xhtml.next()) != XmlPullParser.END_DOCUMENT; ) {
            if (event == XmlPullParser.TEXT) {
                if (inBody) {
                    text.append(xhtml.getText());
                }
                continue;
            }
            String name = xhtml.getName();
            if (name.equals("body")) {
                inBody = event == XmlPullParser.START_TAG;
            }
            if (BLOCKS.contains(name) || name.equals("body")) {
                String p = text.toString().replaceAll("\\s+", " ").trim();
                if (!p.isEmpty()) {
                    result.add(p);
                }
                text.setLength(0);
            }
        }
        return result;
    }

    /** A namespace-aware parser over the zip entry, read as UTF-8. */
    private static XmlPullParser parser(ZipFile zip, String name) throws IOException, XmlPullParserException {
        ZipEntry entry = zip.getEntry(name);
        if (entry == null) {
            throw new IOException("missing " + name);
        }
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(zip.getInputStream(entry), StandardCharsets.UTF_8.name());
        return parser;
    }
}
