/*
 * Stand-in for the backend's book files (GET /api/resourceBookInfo/download/{bookId}): builds a
 * small EPUB 2 from a seed book: mimetype, META-INF/container.xml, content.opf (manifest and
 * spine), toc.ncx and one XHTML file a chapter.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Builds an EPUB 2 archive in memory from one seed book, then returns its bytes. The mimetype
 * entry goes first, stored uncompressed, with its size and CRC set ahead, because ZipOutputStream
 * requires those for a STORED entry. Each chapter i, counting from 1, adds matching manifest,
 * spine and navMap entries and its own XHTML file. Each XHTML file holds four paragraphs taken
 * cyclically from index i, so an empty paragraph list ends in an ArithmeticException. Text is
 * escaped by esc, which turns null into an empty string.
 */
final class Epub {

    private Epub() {
    }

    static byte[] build(JSONObject book, List<String> chapterTitles, List<String> paragraphs) {
        String title = esc(book.getString("bookName"));
        String author = esc(book.getString("author"));
        String id = "book-" + book.getIntValue("bookId");
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);

            byte[] mimetype = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
            ZipEntry entry = new ZipEntry("mimetype");
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(mimetype.length);
            entry.setCompressedSize(mimetype.length);
            CRC32 crc = new CRC32();
            crc.update(mimetype);
            entry.setCrc(crc.getValue());
            zip.putNextEntry(entry);
            zip.write(mimetype);
            zip.closeEntry();

            put(zip, "META-INF/container.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">\n"
                    + "  <rootfiles>\n"
                    + "    <rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/>\n"
                    + "  </rootfiles>\n"
                    + "</container>\n");

            StringBuilder manifest = new StringBuilder();
            StringBuilder spine = new StringBuilder();
            StringBuilder navMap = new StringBuilder();
            for (int i = 1; i <= chapterTitles.size(); i++) {
                String chapterTitle = "第" + i + "章 " + esc(chapterTitles.get(i - 1));
                manifest.append("    <item id=\"chapter").append(i).append("\" href=\"chapter").append(i)
                        .append(".xhtml\" media-type=\"application/xhtml+xml\"/>\n");
                spine.append("    <itemref idref=\"chapter").append(i).append("\"/>\n");
                navMap.append("    <navPoint id=\"nav").append(i).append("\" playOrder=\"").append(i).append("\">\n")
                        .append("      <navLabel><text>").append(chapterTitle).append("</text></navLabel>\n")
                        .append("      <content src=\"chapter").append(i).append(".xhtml\"/>\n")
                        .append("    </navPoint>\n");

                StringBuilder body = new StringBuilder();
                body.append("<p>").append(title).append("，").append(chapterTitle).append("。</p>\n");
                for (int p = 0; p < 4; p++) {
                    body.append("<p>").append(esc(paragraphs.get((i + p) % paragraphs.size()))).append("</p>\n");
                }
                put(zip, "OEBPS/chapter" + i + ".xhtml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                        + "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.1//EN\" \"http://www.w3.org/TR/xhtml11/DTD/xhtml11.dtd\">\n"
                        + "<html xmlns=\"http://www.w3.org/1999/xhtml\">\n"
                        + "<head><title>" + chapterTitle + "</title></head>\n"
                        + "<body>\n<h1>" + chapterTitle + "</h1>\n" + body + "</body>\n</html>\n");
            }

            put(zip, "OEBPS/content.opf", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<package xmlns=\"http://www.idpf.org/2007/opf\" version=\"2.0\" unique-identifier=\"bookid\">\n"
                    + "  <metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\">\n"
                    + "    <dc:title>" + title + "</dc:title>\n"
                    + "    <dc:creator>" + author + "</dc:creator>\n"
                    + "    <dc:language>zh-CN</dc:language>\n"
                    + "    <dc:identifier id=\"bookid\">" + esc(id) + "</dc:identifier>\n"
                    + "  </metadata>\n"
                    + "  <manifest>\n"
                    + "    <item id=\"ncx\" href=\"toc.ncx\" media-type=\"application/x-dtbncx+xml\"/>\n"
                    + manifest
                    + "  </manifest>\n"
                    + "  <spine toc=\"ncx\">\n"
                    + spine
                    + "  </spine>\n"
                    + "</package>\n");

            put(zip, "OEBPS/toc.ncx", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                    + "<ncx xmlns=\"http://www.daisy.org/z3986/2005/ncx/\" version=\"2005-1\">\n"
                    + "  <head><meta name=\"dtb:uid\" content=\"" + esc(id) + "\"/></head>\n"
                    + "  <docTitle><text>" + title + "</text></docTitle>\n"
                    + "  <navMap>\n" + navMap + "  </navMap>\n"
                    + "</ncx>\n");

            zip.close();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
    }

    static String esc(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }
}
