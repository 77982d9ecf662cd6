/*
 * Stand-in for the app's backend API (http://203.0.113.10:8081/api/...): the state (users,
 * sessions, shelves, reading records, orders, operation history, mail codes, reset tokens,
 * uploaded avatars) lives in memory; books, news, videos, audios, meetings, activities, files,
 * hot keywords and banners come from seed.json. Every answer is the envelope
 * {"code": 0, "msg": "", "data": ...}; a refused request has a non-zero code and its reason in msg.
 * Rows carry the fields their callers read, under the names those callers read. The pages the app
 * opens in its web view (/app/html/...) are plain HTML built from the seed.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Api {

    static final String SEED = "stubs/server/backend/seed.json";
    static final String MAIL_DIR = "target/mail";
    private static final String DOWNLOAD = "resourceBookInfo/download/";

    static final class Request {
        /** Query, JSON body and form body, all as text. */
        final Map<String, String> params = new HashMap<>();
        /** Multipart parts by name (the app's upload sends the file in part "file"). */
        final Map<String, byte[]> files = new HashMap<>();
        /** A form (or multipart) post rather than a JSON body. */
        boolean form;

        String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value.trim();
        }

        int getInt(String key, int fallback) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private final SecureRandom random = new SecureRandom();

    // seed
    private JSONObject seed;
    private List<JSONObject> books;
    private List<JSONObject> categories;

    // state
    private List<JSONObject> users;
    private Map<String, Integer> sessions;
    private List<JSONObject> shelf;
    private List<JSONObject> reads;
    private List<JSONObject> orders;
    private List<JSONObject> history;
    private List<JSONObject> files;
    private Map<String, String> mailCodes;
    private Map<String, String> resetTokens;
    private Map<String, byte[]> uploads;
    private Map<Integer, Integer> lastDetailViewer;
    private int nextId;

    Api() {
        reset();
    }

    synchronized void reset() {
        try {
            seed = JSON.parseObject(new String(Files.readAllBytes(new File(SEED).toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + new File(SEED).getAbsolutePath(), e);
        }
        books = objects(seed.getJSONArray("books"));
        categories = objects(seed.getJSONArray("categories"));
        users = objects(seed.getJSONArray("users"));
        files = objects(seed.getJSONArray("files"));
        sessions = new HashMap<>();
        shelf = new ArrayList<>();
        reads = new ArrayList<>();
        orders = new ArrayList<>();
        history = new ArrayList<>();
        mailCodes = new HashMap<>();
        resetTokens = new HashMap<>();
        uploads = new HashMap<>();
        lastDetailViewer = new HashMap<>();
        nextId = 1000;
    }

    synchronized String lastMailCode(String address) {
        return mailCodes.get(address);
    }

    synchronized Response serve(String path, Request req) {
        if (path.startsWith("/api/")) {
            String action = path.substring(5);
            if (action.startsWith(DOWNLOAD)) {
                return download(action.substring(DOWNLOAD.length()), req);
            }
            Object data;
            try {
                data = call(action, req);
            } catch (Refused refused) {
                return envelope(1, refused.getMessage(), null);
            }
            return data == NOT_FOUND ? notFound() : envelope(0, "", data);
        }
        if (path.matches("/+app/html/.*")) {
            return page(path.substring(path.indexOf("/html/") + 6), req);
        }
        byte[] upload = uploads.get(path.replaceFirst("^/+", ""));
        if (upload != null) {
            return new Response(200, "image/png", upload);
        }
        return notFound();
    }

    private static final Object NOT_FOUND = new Object();

    private static final class Refused extends RuntimeException {
        Refused(String message) {
            super(message);
        }
    }

    private Object call(String action, Request req) {
        switch (action) {
            // account
            case "user/register":
                return register(req);
            case "user/login":
                return login(req);
            case "user/queryUserInfoById":
                return userInfo(req);
            case "user/updateAvatar":
                return updateUser(req);
            case "user/uploadAvatar":
                return uploadAvatar(req);
            case "user/updatePassword":
                return updatePassword(req);
            case "mail/sendCode":
                return sendCode(req);
            case "mail/valiMailCode":
                return checkCode(req);
            case "user/resetPassword":
                return resetPassword(req);
            // books
            case "homePage/app":
                return home();
            case "resourceBookInfo/queryResourceBookInfoByHotAndRecommanded":
                return hotBooks(req);
            case "resourceBookInfo/queryResourceBookCategorys":
                return bookCategories();
            case "resourceBookInfo/queryResourceBookInfoByCategtory":
                return booksBy(req);
            case "resourceBookInfo/queryResourceBookInfoById":
                return bookDetail(req);
            case "resourceBookInfo/addShelf":
                return addShelf(req);
            case "resourceBookInfo/removeShelf":
                return removeShelf(req);
            case "resourceBookInfo/queryBookShelfListByUserId":
                return shelfList(req);
            case "app/queryMyBookShelfConunt":
                return row("bookSize", mine(shelf, requireUser(req)).size());
            case "app/primary/list":
                return seed.getJSONArray("hotKeywords");
            // reading records and orders
            case "read/add":
                return addRead(req);
            case "read/list":
                return readList(req);
            case "read/remove":
                return removeRead(req);
            case "order/list":
                return orderList(req);
            case "order/pay":
                return pay(req);
            // personal lists
            case "userOperHistory/queryUserOperHistoryList":
                return listAnswer(req, map(page(mine(history, requireUser(req)), req),
                        entry -> pick(entry, "title", "model", "createTime")));
            case "fileDownload/queryFileDownloadListByUserId":
                return fileList(req);
            case "branchMeeting/queryBranchMeetingListByDetpId":
                return meetings(req);
            case "app/queryBranchActivitysList":
                return listAnswer(req, map(page(ofDept("activities", req.get("deptid")), req),
                        activity -> pick(activity, "id", "title", "createTime")));
            // news, videos, audios
            case "app/information/category":
                return seed.getJSONArray("newsCategories");
            case "app/queryInformationListByCategoryType":
                return newsList(req);
            case "app/queryVideoOrAudioListByCategoryType":
                return req.getInt("categoryType", 1) == 1
                        ? media(req, "videos", "resAudioId", "videoName")
                        : media(req, "audios", "audioId", "audioName");
            case "videoList/publish":
                return media(req, "videos", "resAudioId", "videoName");
            case "audioList/publish":
                return media(req, "audios", "res_audio_id", "audio_name");
            default:
                return NOT_FOUND;
        }
    }

    // ---------------------------------------------------------------- account

    private Object register(Request req) {
        String loginName = req.get("loginName");
        String password = req.get("password");
        if (loginName.isEmpty() || password.isEmpty()) {
            throw new Refused("账号和密码不能为空");
        }
        if (userByName(loginName) != null) {
            throw new Refused("该账号已被注册");
        }
        users.add(row("userId", nextId(), "loginName", loginName, "password", password,
                "email", req.get("email"), "realName", req.get("realName"), "phonenumber", req.get("phonenumber"),
                "occupation", req.get("occupation"), "deptid", "", "avatar", ""));
        return null;
    }

    private Object login(Request req) {
        JSONObject user = userByName(req.get("loginName"));
        if (user == null) {
            throw new Refused("账号不存在");
        }
        if (!user.getString("password").equals(req.get("password"))) {
            throw new Refused("密码错误");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.getInteger("userId"));
        record(user, "登录系统", "登录");
        return userData(user, token);
    }

    private Object userInfo(Request req) {
        JSONObject user = requireUser(req);
        return row("login_name", user.getString("loginName"), "avatar", user.getString("avatar"));
    }

    private Object updateUser(Request req) {
        JSONObject user = requireUser(req);
        for (String key : new String[]{"phonenumber", "email", "realName", "avatar"}) {
            if (req.params.containsKey(key)) {
                user.put(key, req.get(key));
            }
        }
        return null;
    }

    private Object uploadAvatar(Request req) {
        byte[] image = req.files.get("file");
        if (image == null || image.length == 0) {
            throw new Refused("请选择图片");
        }
        String path = "upload/avatar/" + nextId() + ".png";
        uploads.put(path, image);
        return row("url", path);
    }

    private Object updatePassword(Request req) {
        JSONObject user = requireUser(req);
        if (!user.getString("password").equals(req.get("oldPassword"))) {
            throw new Refused("原密码错误");
        }
        if (req.get("newPassword").isEmpty()) {
            throw new Refused("新密码不能为空");
        }
        user.put("password", req.get("newPassword"));
        return null;
    }

    private Object sendCode(Request req) {
        String mail = req.get("toMail");
        if (userByMail(mail) == null) {
            throw new Refused("该邮箱未注册");
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        mailCodes.put(mail, code);
        File file = new File(MAIL_DIR, mail + ".txt");
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), (code + "\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.out.println("[backend] mail to " + mail + ": code " + code + " (" + file.getPath() + ")");
        return "验证码已发送至" + mail;
    }

    private Object checkCode(Request req) {
        String mail = req.get("toMail");
        String code = mailCodes.get(mail);
        if (code == null || !code.equals(req.get("code"))) {
            throw new Refused("验证码错误");
        }
        mailCodes.remove(mail);
        String token = UUID.randomUUID().toString().replace("-", "");
        resetTokens.put(mail, token);
        return token;
    }

    private Object resetPassword(Request req) {
        String mail = req.get("mail");
        String token = resetTokens.get(mail);
        JSONObject user = userByMail(mail);
        if (token == null || user == null || !token.equals(req.get("token"))) {
            throw new Refused("重置链接已失效，请重新获取验证码");
        }
        if (req.get("password").isEmpty()) {
            throw new Refused("密码不能为空");
        }
        resetTokens.remove(mail);
        user.put("password", req.get("password"));
        return userData(user, null);
    }

    // ---------------------------------------------------------------- books

    private Object home() {
        List<JSONObject> videos = objects(seed.getJSONArray("videos"));
        JSONObject home = new JSONObject(true);
        home.put("banner", seed.getJSONArray("banners"));
        home.put("books", map(page(hot(), 1, 4), Api::bookRow));
        home.put("infos", map(page(news("1", ""), 1, 5), Api::infoRow));
        home.put("educations", map(page(news("2", ""), 1, 3), Api::infoRow));
        home.put("news", map(news("3", ""), item -> row("newsTitle", item.getString("title"))));
        home.put("videos", map(page(videos, 1, 3), video -> row("resAudioId", video.getIntValue("id"),
                "videoName", video.getString("name"), "thumbnail", video.getString("thumbnail"),
                "publishTime", video.getString("publishTime"), "resPath", video.getString("resPath"),
                "digest", video.getString("desc"))));
        home.put("sjzs", map(page(videos, 1, 4), video -> row("res_audio_id", video.getIntValue("id"),
                "video_name", video.getString("name"), "video_time", video.getString("time"))));
        return home;
    }

    private Object hotBooks(Request req) {
        List<JSONObject> hot = hot();
        return row("list", map(page(hot, req), Api::bookRow), "totalSize", String.valueOf(hot.size()));
    }

    private Object bookCategories() {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject top : categories) {
            JSONObject row = cateRow(top);
            row.put("totalCount", booksIn(top.getIntValue("categoryId")).size());
            List<JSONObject> types = new ArrayList<>();
            for (JSONObject sub : objects(top.getJSONArray("types"))) {
                JSONObject type = cateRow(sub);
                type.put("typeId", String.valueOf(sub.getIntValue("categoryId")));
                type.put("count", booksIn(sub.getIntValue("categoryId")).size());
                type.put("img", sub.getString("img"));
                types.add(type);
            }
            row.put("types", types);
            rows.add(row);
        }
        return row("categorys", rows);
    }

    private Object booksBy(Request req) {
        List<JSONObject> found;
        if (!req.get("typeId").isEmpty()) {
            found = booksIn(req.getInt("typeId", -1));
        } else if (!req.get("category").isEmpty()) {
            found = booksIn(req.getInt("category", -1));
        } else {
            String name = req.get("bookName");
            found = filter(books, book -> book.getString("bookName").contains(name));
        }
        return listAnswer(req, map(page(found, req), Api::bookRow));
    }

    private Object bookDetail(Request req) {
        JSONObject book = requireBook(req.getInt("bookId", -1));
        int bookId = book.getIntValue("bookId");
        JSONObject user = user(req);
        if (user != null) {
            lastDetailViewer.put(bookId, user.getInteger("userId"));
        }
        JSONObject detail = row("bookName", book.getString("bookName"), "author", book.getString("author"),
                "wordsCount", String.valueOf(book.getIntValue("wordsCount")),
                "coverImagePath", book.getString("cover"), "digest", book.getString("digest"),
                "publisherComName", book.getString("publisher"),
                "addBookShelf", user != null && shelfEntry(user, bookId) != null ? 1 : 0);
        List<JSONObject> recommanded = booksIn(topOf(book.getIntValue("category"))).stream()
                .filter(other -> other.getIntValue("bookId") != bookId)
                .limit(6)
                .map(Api::bookRow)
                .collect(Collectors.toList());
        return row("bookDetail", detail, "recommandedBooks", recommanded);
    }

    private Object addShelf(Request req) {
        JSONObject user = requireUser(req);
        JSONObject book = requireBook(req.getInt("bookId", -1));
        if (shelfEntry(user, book.getIntValue("bookId")) != null) {
            throw new Refused("该书已在书架中");
        }
        shelf.add(0, row("id", nextId(), "userId", user.getInteger("userId"), "bookId", book.getIntValue("bookId")));
        record(user, book.getString("bookName"), "加入书架");
        return null;
    }

    private Object removeShelf(Request req) {
        JSONObject user = requireUser(req);
        int id = req.getInt("id", -1);
        JSONObject entry = find(mine(shelf, user), e -> e.getIntValue("id") == id);
        if (entry == null) {
            throw new Refused("书架中没有这本书");
        }
        shelf.remove(entry);
        record(user, findBook(entry.getIntValue("bookId")).getString("bookName"), "移出书架");
        return null;
    }

    private Object shelfList(Request req) {
        JSONObject user = requireUser(req);
        return row("books", map(page(mine(shelf, user), req), entry -> {
            JSONObject row = bookRow(findBook(entry.getIntValue("bookId")));
            row.put("id", String.valueOf(entry.getIntValue("id")));
            return row;
        }));
    }

    private Response download(String id, Request req) {
        JSONObject book;
        try {
            book = findBook(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            book = null;
        }
        if (book == null) {
            return notFound();
        }
        int bookId = book.getIntValue("bookId");
        // The download request carries no account; it is the one that last opened this book's
        // detail page, unless the request names one itself.
        JSONObject user = user(req);
        if (user == null && lastDetailViewer.containsKey(bookId)) {
            user = userById(lastDetailViewer.get(bookId));
        }
        if (user != null) {
            int userId = user.getIntValue("userId");
            record(user, book.getString("bookName"), "下载");
            files.removeIf(row -> row.getIntValue("resId") == bookId && row.getIntValue("userId") == userId);
            files.add(0, row("resId", bookId, "userId", userId, "resTitle", book.getString("bookName")));
        }
        List<String> titles = seed.getJSONArray("chapterTitles").toJavaList(String.class);
        List<String> paragraphs = seed.getJSONArray("paragraphs").toJavaList(String.class);
        return new Response(200, "application/epub+zip", Epub.build(book, titles, paragraphs));
    }

    // ---------------------------------------------------------------- reading records, orders

    private Object addRead(Request req) {
        JSONObject user = requireUser(req);
        JSONObject book = requireBook(req.getInt("bookId", -1));
        JSONObject record = find(mine(reads, user), read -> read.getIntValue("bookId") == book.getIntValue("bookId"));
        if (record == null) {
            record = row("read_id", nextId(), "userId", user.getIntValue("userId"), "bookId", book.getIntValue("bookId"));
        } else {
            reads.remove(record);
        }
        record.put("time", now());
        reads.add(0, record);
        record(user, book.getString("bookName"), "阅读");
        return null;
    }

    private Object readList(Request req) {
        JSONObject user = requireUser(req);
        return listAnswer(req, map(page(mine(reads, user), req), read -> {
            JSONObject book = findBook(read.getIntValue("bookId"));
            return row("read_id", read.getIntValue("read_id"), "res_book_id", book.getIntValue("bookId"),
                    "book_name", book.getString("bookName"), "author", book.getString("author"),
                    "cover_image_path", book.getString("cover"), "create_time", read.getString("time"));
        }));
    }

    private Object removeRead(Request req) {
        JSONObject user = requireUser(req);
        int id = req.getInt("readId", -1);
        if (!reads.removeIf(read -> read.getIntValue("read_id") == id
                && read.getIntValue("userId") == user.getIntValue("userId"))) {
            throw new Refused("阅读记录不存在");
        }
        return null;
    }

    private Object orderList(Request req) {
        JSONObject user = requireUser(req);
        return listAnswer(req, map(page(mine(orders, user), req), order -> pick(order,
                "out_trade_no", "book_name", "payment", "payment_method", "res_type", "create_time")));
    }

    private Object pay(Request req) {
        JSONObject user = requireUser(req);
        JSONObject book = requireBook(req.getInt("bookId", -1));
        int payType = req.getInt("payType", 0);
        String tradeNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + nextId();
        double amount = book.getIntValue("price");
        // The order stays unpaid: payment is the billing service's, and none is reached here.
        orders.add(0, row("userId", user.getIntValue("userId"), "out_trade_no", tradeNo,
                "book_name", book.getString("bookName"), "payment", amount, "payment_method", payType,
                "res_type", 1, "create_time", now()));
        JSONObject data = new JSONObject(true);
        if (payType == 1) {
            Map<String, String> weipay = new LinkedHashMap<>();
            weipay.put("appid", "wx0000000000000000");
            weipay.put("partnerid", "1000000000");
            weipay.put("prepayid", "wx" + tradeNo);
            weipay.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            weipay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            weipay.put("package", "Sign=WXPay");
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, String> e : weipay.entrySet()) {
                text.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            // The sign is an upper-case MD5 of the fields in insertion order, joined with a
            // trailing "&" and no merchant key. WeChat Pay's app payment works differently: it
            // signs the fields sorted by name with the merchant's API key appended, and its prepay
            // id comes from its own unified-order call rather than being built from the trade
            // number as above. So the payment service would not accept these parameters.
            weipay.put("sign", md5(text.toString()).toUpperCase(Locale.ROOT));
            data.put("weipay", weipay);
        } else {
            // The order string carries out_trade_no, total_amount and subject as top-level fields
            // and is signed with a plain MD5 of the text. Alipay's app payment works differently:
            // its order strings put these business fields inside biz_content and carry an RSA or
            // RSA2 signature with a sign_type.
            String orderText = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                    + "&out_trade_no=" + tradeNo + "&total_amount=" + String.format(Locale.ROOT, "%.2f", amount)
                    + "&subject=" + book.getString("bookName");
            data.put("alipay", orderText + "&sign=" + md5(orderText));
        }
        return data;
    }

    // ---------------------------------------------------------------- personal lists

    private Object fileList(Request req) {
        JSONObject user = user(req);
        List<JSONObject> mine = user == null ? new ArrayList<>() : mine(files, user);
        return listAnswer(req, map(page(mine, req), file -> pick(file, "resTitle")));
    }

    private Object meetings(Request req) {
        String dept = req.get("deptId");
        return listAnswer(req, map(page(ofDept("meetings", dept), req), meeting -> row("id", meeting.get("id"),
                "title", meeting.get("title"), "deptName", deptName(dept), "meetingTime", meeting.get("meetingTime"))));
    }

    // ---------------------------------------------------------------- news, videos, audios

    private Object newsList(Request req) {
        List<JSONObject> found = news(req.get("categoryType"), req.get("deptId"));
        return row("list", map(page(found, req), Api::infoRow), "totalSize", String.valueOf(found.size()));
    }

    /** A page of seed videos or audios: id, name and thumbnail, under the names the caller reads. */
    private Object media(Request req, String key, String idKey, String nameKey) {
        return listAnswer(req, map(page(objects(seed.getJSONArray(key)), req), item -> row(idKey, item.get("id"),
                nameKey, item.get("name"), "thumbnail", item.get("thumbnail"))));
    }

    // ---------------------------------------------------------------- web pages

    /** The item pages: page, query key of the item's id, seed list, title field, text field. */
    private static final String[][] ITEM_PAGES = {
            {"infomation", "resId", "news", "title", "introduction"},
            {"video", "videoId", "videos", "name", "desc"},
            {"audio", "audioId", "audios", "name", "desc"},
            {"activity", "actId", "activities", "title", "desc"},
            {"meeting", "mId", "meetings", "title", "desc"}};

    /** An item page shows the title and text of the seed item its query names; a fixed page, those kept in seed pages. */
    private Response page(String name, Request req) {
        JSONObject item = seed.getJSONObject("pages").getJSONObject(name);
        String titleKey = "title";
        String textKey = "desc";
        for (String[] kind : ITEM_PAGES) {
            if (kind[0].equals(name)) {
                int id = req.getInt(kind[1], -1);
                item = find(objects(seed.getJSONArray(kind[2])), row -> row.getIntValue("id") == id);
                titleKey = kind[3];
                textKey = kind[4];
            }
        }
        if (item == null) {
            return notFound();
        }
        String title = Epub.esc(item.getString(titleKey));
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>\n"
                + "<body><h1>" + title + "</h1>\n<p>" + Epub.esc(item.getString(textKey)) + "</p></body></html>\n";
        return new Response(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- rows and lookups

    /** A form caller reads data as the list itself; a JSON caller reads {list}. */
    private static Object listAnswer(Request req, List<JSONObject> rows) {
        return req.form ? rows : row("list", rows);
    }

    /** An object of the given key, value pairs, in that order. */
    private static JSONObject row(Object... keysAndValues) {
        JSONObject row = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    /** The given keys of a seed or state row, in that order. */
    private static JSONObject pick(JSONObject from, String... keys) {
        JSONObject row = new JSONObject(true);
        for (String key : keys) {
            row.put(key, from.get(key));
        }
        return row;
    }

    private static <T> List<T> map(List<JSONObject> items, Function<JSONObject, T> row) {
        return items.stream().map(row).collect(Collectors.toList());
    }

    private static List<JSONObject> filter(List<JSONObject> rows, Predicate<JSONObject> test) {
        return rows.stream().filter(test).collect(Collectors.toList());
    }

    private static JSONObject find(List<JSONObject> rows, Predicate<JSONObject> test) {
        return rows.stream().filter(test).findFirst().orElse(null);
    }

    private static JSONObject bookRow(JSONObject book) {
        int id = book.getIntValue("bookId");
        return row("id", String.valueOf(id), "bookId", id, "resBookId", id, "res_book_id", id,
                "bookName", book.getString("bookName"), "book_name", book.getString("bookName"),
                "coverImagePath", book.getString("cover"), "cover_image_path", book.getString("cover"),
                "author", book.getString("author"), "digest", book.getString("digest"));
    }

    private static JSONObject cateRow(JSONObject cate) {
        return row("categoryId", cate.getIntValue("categoryId"), "categoryName", cate.getString("categoryName"),
                "typeName", cate.getString("categoryName"));
    }

    private static JSONObject infoRow(JSONObject item) {
        return pick(item, "id", "title", "thumbnal", "createTime", "introduction");
    }

    private JSONObject userData(JSONObject user, String token) {
        JSONObject data = row("userId", String.valueOf(user.getIntValue("userId")),
                "loginName", user.getString("loginName"), "realName", user.getString("realName"),
                "email", user.getString("email"), "phonenumber", user.getString("phonenumber"),
                "avatar", user.getString("avatar"), "deptid", user.getString("deptid"),
                "deptName", deptName(user.getString("deptid")), "occupation", user.getString("occupation"));
        if (token != null) {
            data.put("token", token);
        }
        return data;
    }

    /** The account a request names by userId, else by its sign-in token; null when neither. */
    private JSONObject user(Request req) {
        int id = req.getInt("userId", -1);
        if (id >= 0) {
            return userById(id);
        }
        Integer byToken = sessions.get(req.get("token"));
        return byToken == null ? null : userById(byToken);
    }

    private JSONObject requireUser(Request req) {
        JSONObject user = user(req);
        if (user == null) {
            throw new Refused("请先登录");
        }
        return user;
    }

    private JSONObject userById(int id) {
        return find(users, user -> user.getIntValue("userId") == id);
    }

    private JSONObject userByName(String loginName) {
        return find(users, user -> user.getString("loginName").equals(loginName));
    }

    private JSONObject userByMail(String mail) {
        return find(users, user -> !mail.isEmpty() && mail.equalsIgnoreCase(user.getString("email")));
    }

    /** The rows of a state list that belong to this user. */
    private static List<JSONObject> mine(List<JSONObject> rows, JSONObject user) {
        return filter(rows, row -> row.getIntValue("userId") == user.getIntValue("userId"));
    }

    private String deptName(String deptid) {
        JSONObject dept = find(objects(seed.getJSONArray("depts")), d -> d.getString("deptid").equals(deptid));
        return dept == null ? "" : dept.getString("deptName");
    }

    /** Seed meetings or activities of one department. */
    private List<JSONObject> ofDept(String key, String deptid) {
        return filter(objects(seed.getJSONArray(key)), row -> deptid.equals(row.getString("deptid")));
    }

    private JSONObject findBook(int id) {
        return find(books, book -> book.getIntValue("bookId") == id);
    }

    private JSONObject requireBook(int id) {
        JSONObject book = findBook(id);
        if (book == null) {
            throw new Refused("图书不存在");
        }
        return book;
    }

    private List<JSONObject> hot() {
        return filter(books, book -> book.getBooleanValue("hot"));
    }

    /** Books of a top category (its own and its sub-categories') or of one sub-category. */
    private List<JSONObject> booksIn(int categoryId) {
        return filter(books, book -> book.getIntValue("category") == categoryId
                || topOf(book.getIntValue("category")) == categoryId);
    }

    private int topOf(int categoryId) {
        for (JSONObject top : categories) {
            for (JSONObject sub : objects(top.getJSONArray("types"))) {
                if (sub.getIntValue("categoryId") == categoryId) {
                    return top.getIntValue("categoryId");
                }
            }
        }
        return categoryId;
    }

    private JSONObject shelfEntry(JSONObject user, int bookId) {
        return find(mine(shelf, user), entry -> entry.getIntValue("bookId") == bookId);
    }

    /** News of one category; items that belong to a department show only to that department. */
    private List<JSONObject> news(String categoryType, String deptId) {
        return filter(objects(seed.getJSONArray("news")), item -> item.getString("categoryType").equals(categoryType)
                && (item.getString("deptId") == null || item.getString("deptId").equals(deptId)));
    }

    private void record(JSONObject user, String title, String model) {
        history.add(0, row("userId", user.getIntValue("userId"), "title", title, "model", model, "createTime", now()));
    }

    private static <T> List<T> page(List<T> all, Request req) {
        return page(all, req.getInt("pageNum", 1), req.getInt("pageSize", 10));
    }

    private static <T> List<T> page(List<T> all, int pageNum, int pageSize) {
        if (pageNum < 1) {
            pageNum = 1;
        }
        if (pageSize < 1) {
            pageSize = 10;
        }
        int from = (pageNum - 1) * pageSize;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static List<JSONObject> objects(JSONArray array) {
        List<JSONObject> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(array.getJSONObject(i));
            }
        }
        return list;
    }

    private int nextId() {
        return nextId++;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Response notFound() {
        return new Response(404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static Response envelope(int code, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        byte[] bytes = JSON.toJSONString(body, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        return new Response(200, "application/json;charset=utf-8", bytes);
    }
}
