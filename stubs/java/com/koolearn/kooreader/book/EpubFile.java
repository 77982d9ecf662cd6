// Stand-in for the e-book reader engine's EPUB reading (package com.koolearn.kooreader.book): reads an
// EPUB (a zip: META-INF/container.xml names the OPF, whose spine lists the XHTML chapters) into its
// title and the text paragraphs of each chapter, with a small XML scanner.
package com.koolearn.kooreader.book;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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
        ZipFile zip = new ZipFile(path);
        try {
            String opfPath = null;
            for (Token t : scan(entryText(zip, "META-INF/container.xml"))) {
                if (t.kind == Token.START && t.name.equals("rootfile")) {
                    opfPath = t.attrs.get("full-path");
                    break;
                }
            }
            if (opfPath == null) {
                throw new IOException("no rootfile in container.xml");
            }
            String opfDir = opfPath.contains("/") ? opfPath.substring(0, opfPath.lastIndexOf('/') + 1) : "";
            String title = null;
            boolean inTitle = false;
            Map<String, String> hrefs = new HashMap<String, String>();
            List<String> spine = new ArrayList<String>();
            for (Token t : scan(entryText(zip, opfPath))) {
                if (t.kind == Token.START && t.name.equals("title") && title == null) {
                    inTitle = true;
                    title = "";
                } else if (t.kind == Token.END && t.name.equals("title")) {
                    inTitle = false;
                } else if (t.kind == Token.TEXT && inTitle) {
                    title += t.text;
                } else if (t.kind == Token.START && t.name.equals("item")) {
                    hrefs.put(t.attrs.get("id"), t.attrs.get("href"));
                } else if (t.kind == Token.START && t.name.equals("itemref")) {
                    spine.add(t.attrs.get("idref"));
                }
            }
            if (spine.isEmpty()) {
                throw new IOException("empty spine");
            }
            List<List<String>> chapters = new ArrayList<List<String>>();
            for (String idref : spine) {
                String href = hrefs.get(idref);
                if (href == null) {
                    throw new IOException("no manifest item " + idref);
                }
                chapters.add(paragraphs(entryText(zip, resolve(opfDir, href))));
            }
            return new EpubFile(title == null ? null : title.trim(), chapters);
        } finally {
            zip.close();
        }
    }

    private static final Set<String> BLOCKS = new HashSet<String>(Arrays.asList(
            "p", "div", "h1", "h2", "h3", "h4", "h5", "h6", "li", "blockquote", "pre", "br", "hr",
            "tr", "td", "th", "dt", "dd", "section", "article", "header", "footer", "figcaption"));

    /** The text of the body's block elements, one paragraph a block, spaces collapsed. */
    private static List<String> paragraphs(String xhtml) {
        List<String> result = new ArrayList<String>();
        StringBuilder text = new StringBuilder();
        boolean inBody = false;
        int skip = 0;
        for (Token t : scan(xhtml)) {
            if (t.kind == Token.TEXT) {
                if (inBody && skip == 0) {
                    text.append(t.text);
                }
                continue;
            }
            if (t.name.equals("script") || t.name.equals("style")) {
                skip += t.kind == Token.START ? 1 : -1;
            } else if (t.name.equals("body")) {
                inBody = t.kind == Token.START;
            }
            if (BLOCKS.contains(t.name) || t.name.equals("body")) {
                String p = text.toString().replaceAll("\\s+", " ").trim();
                if (!p.isEmpty()) {
                    result.add(p);
                }
                text.setLength(0);
            }
        }
        return result;
    }

    private static String resolve(String dir, String href) throws UnsupportedEncodingException {
        int hash = href.indexOf('#');
        if (hash >= 0) {
            href = href.substring(0, hash);
        }
        List<String> parts = new ArrayList<String>();
        for (String part : (dir + URLDecoder.decode(href.replace("+", "%2B"), "UTF-8")).split("/")) {
            if (part.equals("..")) {
                if (!parts.isEmpty()) {
                    parts.remove(parts.size() - 1);
                }
            } else if (!part.isEmpty() && !part.equals(".")) {
                parts.add(part);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(sb.length() == 0 ? "" : "/").append(part);
        }
        return sb.toString();
    }

    private static String entryText(ZipFile zip, String name) throws IOException {
        ZipEntry entry = zip.getEntry(name);
        if (entry == null) {
            throw new IOException("missing " + name);
        }
        InputStream in = zip.getInputStream(entry);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /** A start tag, an end tag or a run of text; names are local (no prefix) and lower case. */
    private static final class Token {
        static final int START = 0, END = 1, TEXT = 2;
        final int kind;
        final String name;
        final Map<String, String> attrs;
        final String text;

        Token(int kind, String name, Map<String, String> attrs, String text) {
            this.kind = kind;
            this.name = name;
            this.attrs = attrs;
            this.text = text;
        }
    }

    private static final Pattern ATTR = Pattern.compile("([^\\s=/>]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')");
    private static final Pattern ENTITY = Pattern.compile("&(#x[0-9a-fA-F]+|#[0-9]+|[a-zA-Z]+);");

    private static List<Token> scan(String xml) {
        List<Token> tokens = new ArrayList<Token>();
        int i = 0;
        while (i < xml.length()) {
            int lt = xml.indexOf('<', i);
            if (lt < 0) {
                lt = xml.length();
            }
            if (lt > i) {
                tokens.add(new Token(Token.TEXT, null, null, decode(xml.substring(i, lt))));
            }
            if (lt == xml.length()) {
                break;
            }
            if (xml.startsWith("<!--", lt)) {
                i = end(xml, xml.indexOf("-->", lt), 3);
            } else if (xml.startsWith("<![CDATA[", lt)) {
                int close = xml.indexOf("]]>", lt);
                tokens.add(new Token(Token.TEXT, null, null, xml.substring(lt + 9, close < 0 ? xml.length() : close)));
                i = end(xml, close, 3);
            } else if (xml.startsWith("<?", lt)) {
                i = end(xml, xml.indexOf("?>", lt), 2);
            } else if (xml.startsWith("<!", lt)) {
                // A DOCTYPE, with or without an internal subset in brackets.
                int gt = xml.indexOf('>', lt);
                int bracket = xml.indexOf('[', lt);
                if (bracket >= 0 && bracket < gt) {
                    i = end(xml, xml.indexOf("]>", bracket), 2);
                } else {
                    i = end(xml, gt, 1);
                }
            } else {
                int gt = xml.indexOf('>', lt);
                i = end(xml, gt, 1);
                String tag = xml.substring(lt + 1, gt < 0 ? xml.length() : gt).trim();
                boolean close = tag.startsWith("/");
                boolean empty = tag.endsWith("/");
                if (close) {
                    tag = tag.substring(1).trim();
                }
                int nameEnd = 0;
                while (nameEnd < tag.length() && !Character.isWhitespace(tag.charAt(nameEnd)) && tag.charAt(nameEnd) != '/') {
                    nameEnd++;
                }
                String name = localName(tag.substring(0, nameEnd));
                if (close) {
                    tokens.add(new Token(Token.END, name, null, null));
                    continue;
                }
                Map<String, String> attrs = new HashMap<String, String>();
                Matcher m = ATTR.matcher(tag.substring(nameEnd));
                while (m.find()) {
                    attrs.put(localName(m.group(1)), decode(m.group(2) != null ? m.group(2) : m.group(3)));
                }
                tokens.add(new Token(Token.START, name, attrs, null));
                if (empty) {
                    tokens.add(new Token(Token.END, name, null, null));
                }
            }
        }
        return tokens;
    }

    private static int end(String xml, int found, int length) {
        return found < 0 ? xml.length() : found + length;
    }

    private static String localName(String name) {
        return name.substring(name.indexOf(':') + 1).toLowerCase();
    }

    private static String decode(String text) {
        if (text.indexOf('&') < 0) {
            return text;
        }
        Matcher m = ENTITY.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String e = m.group(1);
            String value;
            if (e.startsWith("#x")) {
                value = new String(Character.toChars(Integer.parseInt(e.substring(2), 16)));
            } else if (e.startsWith("#")) {
                value = new String(Character.toChars(Integer.parseInt(e.substring(1))));
            } else if (e.equals("lt")) {
                value = "<";
            } else if (e.equals("gt")) {
                value = ">";
            } else if (e.equals("amp")) {
                value = "&";
            } else if (e.equals("quot")) {
                value = "\"";
            } else if (e.equals("apos")) {
                value = "'";
            } else if (e.equals("nbsp")) {
                value = " ";
            } else {
                value = m.group();
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(value));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
