/*
 * Stand-in for the app's backend API (http://203.0.113.10:8081/api/...): the state (users,
 * sessions, shelves, reading records, orders, operation history, mail codes, reset tokens,
 * uploaded avatars) lives in memory; books, news, videos, audios, meetings, activities, files,
 * hot keywords and banners come from seed.json. Every answer is the envelope
 * {"code": 0, "msg": "", "data": ...}; a refused request has a non-zero code and its reason in msg.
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
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class Api {

    static final String SEED = "stubs/server/backend/seed.json";
    static final String MAIL_DIR = "target/mail";
    private static final String DOWNLOAD = "resourceBookInfo/download/";

    static final class Request {
        String method;
        /** Query, JSON body, form body and multipart text parts, all as text. */
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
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
            Object data = null;
            try {
                data = call(action, req);
            } catch (Refused refused) {
                return envelope(1, refused.getMessage(), null);
            }
            if (data == NOT_FOUND) {
                return new Response(404, "application/json;charset=utf-8",
                        "{\"code\":404,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            }
            return envelope(0, "", data);
        }
        byte[] upload = uploads.get(path.replaceFirst("^/+", ""));
        if (upload != null) {
            return new Response(200, "image/png", upload);
        }
        return new Response(404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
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
                return shelfCount(req);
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
                return historyList(req);
            case "fileDownload/queryFileDownloadListByUserId":
                return fileList(req);
            case "branchMeeting/queryBranchMeetingListByDetpId":
                return meetings(req);
            case "app/queryBranchActivitysList":
                return activities(req);
            // news, videos, audios
            case "app/information/category":
                return newsCategories();
            case "app/queryInformationListByCategoryType":
                return newsList(req);
            case "app/queryVideoOrAudioListByCategoryType":
                return videoOrAudioList(req);
            case "videoList/publish":
                return videoList(req);
            case "audioList/publish":
                return audioList(req);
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
        JSONObject user = new JSONObject(true);
        user.put("userId", nextId());
        user.put("loginName", loginName);
        user.put("password", password);
        user.put("email", req.get("email"));
        user.put("realName", req.get("realName"));
        user.put("phonenumber", req.get("phonenumber"));
        user.put("regType", req.get("regType"));
        user.put("deptid", "");
        user.put("avatar", "");
        users.add(user);
        return userData(user, null);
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
        JSONObject info = new JSONObject(true);
        info.put("login_name", user.getString("loginName"));
        info.put("avatar", user.getString("avatar"));
        return info;
    }

    private Object updateUser(Request req) {
        JSONObject user = requireUser(req);
        for (String key : new String[]{"phonenumber", "email", "realName", "avatar"}) {
            if (req.params.containsKey(key)) {
                user.put(key, req.get(key));
            }
        }
        return userData(user, null);
    }

    private Object uploadAvatar(Request req) {
        byte[] image = req.files.get("file");
        if (image == null || image.length == 0) {
            throw new Refused("请选择图片");
        }
        String name = req.fileNames.get("file");
        String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ".png";
        String path = "upload/avatar/" + nextId() + ext;
        uploads.put(path, image);
        JSONObject data = new JSONObject(true);
        data.put("url", path);
        return data;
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
        return userData(user, null);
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
        JSONObject home = new JSONObject(true);
        home.put("banner", seed.getJSONArray("banners"));
        List<JSONObject> hot = hot();
        List<JSONObject> books = new ArrayList<>();
        for (JSONObject book : page(hot, 1, 4)) {
            books.add(bookRow(book));
        }
        home.put("books", books);
        List<JSONObject> infos = new ArrayList<>();
        for (JSONObject item : page(news("1", ""), 1, 5)) {
            infos.add(infoRow(item));
        }
        home.put("infos", infos);
        List<JSONObject> educations = new ArrayList<>();
        for (JSONObject item : page(news("2", ""), 1, 3)) {
            JSONObject row = infoRow(item);
            row.put("uploadPath", item.getString("thumbnal"));
            educations.add(row);
        }
        home.put("educations", educations);
        List<JSONObject> notices = new ArrayList<>();
        for (JSONObject item : news("3", "")) {
            JSONObject row = new JSONObject(true);
            row.put("id", item.getIntValue("id"));
            row.put("newsTitle", item.getString("title"));
            notices.add(row);
        }
        home.put("news", notices);
        List<JSONObject> videos = objects(seed.getJSONArray("videos"));
        List<JSONObject> videoRows = new ArrayList<>();
        for (JSONObject video : page(videos, 1, 3)) {
            videoRows.add(videoRow(video));
        }
        home.put("videos", videoRows);
        List<JSONObject> sjzs = new ArrayList<>();
        for (JSONObject video : page(videos, 1, 4)) {
            JSONObject row = new JSONObject(true);
            row.put("res_audio_id", video.getIntValue("id"));
            row.put("video_name", video.getString("name"));
            row.put("video_time", video.getString("time"));
            row.put("thumbnail", video.getString("thumbnail"));
            row.put("audio_desc", video.getString("desc"));
            sjzs.add(row);
        }
        home.put("sjzs", sjzs);
        return home;
    }

    private Object hotBooks(Request req) {
        List<JSONObject> hot = hot();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject book : page(hot, req.getInt("pageNum", 1), req.getInt("pageSize", 10))) {
            rows.add(bookRow(book));
        }
        JSONObject data = new JSONObject(true);
        data.put("list", rows);
        data.put("totalSize", String.valueOf(hot.size()));
        return data;
    }

    private Object bookCategories() {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject top : categories) {
            JSONObject row = cateRow(top);
            row.put("totalCount", booksIn(top.getIntValue("categoryId")).size());
            List<JSONObject> types = new ArrayList<>();
            for (JSONObject sub : objects(top.getJSONArray("types"))) {
                JSONObject type = cateRow(sub);
                int count = booksIn(sub.getIntValue("categoryId")).size();
                type.put("count", count);
                type.put("totalCount", count);
                type.put("img", sub.getString("img"));
                types.add(type);
            }
            row.put("types", types);
            rows.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("categorys", rows);
        return data;
    }

    private Object booksBy(Request req) {
        List<JSONObject> found;
        if (!req.get("typeId").isEmpty()) {
            found = booksIn(req.getInt("typeId", -1));
        } else if (!req.get("category").isEmpty()) {
            found = booksIn(req.getInt("category", -1));
        } else {
            String name = req.get("bookName");
            found = new ArrayList<>();
            for (JSONObject book : books) {
                if (book.getString("bookName").contains(name)) {
                    found.add(book);
                }
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject book : page(found, req.getInt("pageNum", 1), req.getInt("pageSize", 10))) {
            rows.add(bookRow(book));
        }
        return listAnswer(req, rows, found.size());
    }

    private Object bookDetail(Request req) {
        JSONObject book = requireBook(req.getInt("bookId", -1));
        int bookId = book.getIntValue("bookId");
        JSONObject user = user(req);
        if (user != null) {
            lastDetailViewer.put(bookId, user.getInteger("userId"));
        }
        JSONObject detail = new JSONObject(true);
        detail.put("bookId", bookId);
        detail.put("bookName", book.getString("bookName"));
        detail.put("author", book.getString("author"));
        detail.put("wordsCount", String.valueOf(book.getIntValue("wordsCount")));
        detail.put("printingSheetNum", book.getString("printingSheetNum"));
        detail.put("publicDate", book.getString("publicDate"));
        detail.put("bookSize", book.getString("bookSize"));
        detail.put("ISBN", book.getString("isbn"));
        detail.put("coverImagePath", book.getString("cover"));
        detail.put("digest", book.getString("digest"));
        detail.put("publisherComName", book.getString("publisher"));
        detail.put("eBookPrice", book.getIntValue("price"));
        detail.put("pBookPrice", book.getIntValue("paperPrice"));
        detail.put("resPath", "api/" + DOWNLOAD + bookId);
        detail.put("chapterNode", String.valueOf(seed.getJSONArray("chapterTitles").size()));
        detail.put("addBookShelf", user != null && shelfEntry(user, bookId) != null ? 1 : 0);
        List<JSONObject> recommanded = new ArrayList<>();
        for (JSONObject other : booksIn(topOf(book.getIntValue("category")))) {
            if (other.getIntValue("bookId") != bookId && recommanded.size() < 6) {
                recommanded.add(bookRow(other));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("bookDetail", detail);
        data.put("recommandedBooks", recommanded);
        return data;
    }

    private Object addShelf(Request req) {
        JSONObject user = requireUser(req);
        JSONObject book = requireBook(req.getInt("bookId", -1));
        if (shelfEntry(user, book.getIntValue("bookId")) != null) {
            throw new Refused("该书已在书架中");
        }
        JSONObject entry = new JSONObject(true);
        entry.put("id", nextId());
        entry.put("userId", user.getInteger("userId"));
        entry.put("bookId", book.getIntValue("bookId"));
        shelf.add(0, entry);
        record(user, book.getString("bookName"), "加入书架");
        return Collections.singletonMap("id", entry.getIntValue("id"));
    }

    private Object removeShelf(Request req) {
        JSONObject user = requireUser(req);
        int id = req.getInt("id", -1);
        for (JSONObject entry : shelf) {
            if (entry.getIntValue("id") == id && entry.getIntValue("userId") == user.getIntValue("userId")) {
                shelf.remove(entry);
                record(user, findBook(entry.getIntValue("bookId")).getString("bookName"), "移出书架");
                return Collections.singletonMap("id", id);
            }
        }
        throw new Refused("书架中没有这本书");
    }

    private Object shelfList(Request req) {
        JSONObject user = requireUser(req);
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject entry : page(shelfOf(user), req.getInt("pageNum", 1), req.getInt("pageSize", 10))) {
            JSONObject row = bookRow(findBook(entry.getIntValue("bookId")));
            row.put("id", String.valueOf(entry.getIntValue("id")));
            rows.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("books", rows);
        return data;
    }

    private Object shelfCount(Request req) {
        JSONObject data = new JSONObject(true);
        data.put("bookSize", shelfOf(requireUser(req)).size());
        return data;
    }

    private Response download(String id, Request req) {
        JSONObject book;
        try {
            book = findBook(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            book = null;
        }
        if (book == null) {
            return new Response(404, "text/plain;charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
        int bookId = book.getIntValue("bookId");
        // The download request carries no account; it is the one that last opened this book's
        // detail page, unless the request names one itself.
        JSONObject user = user(req);
        if (user == null && lastDetailViewer.containsKey(bookId)) {
            user = userById(lastDetailViewer.get(bookId));
        }
        if (user != null) {
            record(user, book.getString("bookName"), "下载");
            for (int i = files.size() - 1; i >= 0; i--) {
                JSONObject row = files.get(i);
                if (row.getIntValue("resId") == bookId && row.getIntValue("userId") == user.getIntValue("userId")) {
                    files.remove(i);
                }
            }
            JSONObject row = new JSONObject(true);
            row.put("resId", bookId);
            row.put("userId", user.getIntValue("userId"));
            row.put("resTitle", book.getString("bookName"));
            row.put("fileName", bookId + ".epub");
            row.put("resType", "图书");
            row.put("filePath", "api/" + DOWNLOAD + bookId);
            row.put("downloadTime", now());
            files.add(0, row);
        }
        List<String> titles = seed.getJSONArray("chapterTitles").toJavaList(String.class);
        List<String> paragraphs = seed.getJSONArray("paragraphs").toJavaList(String.class);
        return new Response(200, "application/epub+zip", Epub.build(book, titles, paragraphs));
    }

    // ---------------------------------------------------------------- reading records, orders

    private Object addRead(Request req) {
        JSONObject user = requireUser(req);
        JSONObject book = requireBook(req.getInt("bookId", -1));
        JSONObject record = null;
        for (JSONObject read : reads) {
            if (read.getIntValue("userId") == user.getIntValue("userId")
                    && read.getIntValue("bookId") == book.getIntValue("bookId")) {
                record = read;
            }
        }
        if (record == null) {
            record = new JSONObject(true);
            record.put("read_id", nextId());
            record.put("userId", user.getIntValue("userId"));
            record.put("bookId", book.getIntValue("bookId"));
        } else {
            reads.remove(record);
        }
        record.put("time", now());
        reads.add(0, record);
        record(user, book.getString("bookName"), "阅读");
        return new JSONObject();
    }

    private Object readList(Request req) {
        JSONObject user = requireUser(req);
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject read : reads) {
            if (read.getIntValue("userId") == user.getIntValue("userId")) {
                mine.add(read);
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject read : page(mine, req.getInt("pageNum", 1), req.getInt("pageSize", 10))) {
            JSONObject book = findBook(read.getIntValue("bookId"));
            JSONObject row = new JSONObject(true);
            row.put("read_id", read.getIntValue("read_id"));
            row.put("res_book_id", book.getIntValue("bookId"));
            row.put("book_name", book.getString("bookName"));
            row.put("author", book.getString("author"));
            row.put("cover_image_path", book.getString("cover"));
            row.put("create_time", read.getString("time"));
            rows.add(row);
        }
        return listAnswer(req, rows, mine.size());
    }

    private Object removeRead(Request req) {
        JSONObject user = requireUser(req);
        int id = req.getInt("readId", -1);
        for (JSONObject read : reads) {
            if (read.getIntValue("read_id") == id && read.getIntValue("userId") == user.getIntValue("userId")) {
                reads.remove(read);
                return new JSONObject();
            }
        }
        throw new Refused("阅读记录不存在");
    }

    private Object orderList(Request req) {
        JSONObject user = requireUser(req);
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject order : orders) {
            if (order.getIntValue("userId") == user.getIntValue("userId")) {
                mine.add(order);
            }
        }
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject order : page(mine, req.getInt("pageNum", 1), req.getInt("pageSize", 10))) {
            JSONObject row = new JSONObject(true);
            row.putAll(order);
            row.remove("userId");
            rows.add(row);
        }
        return listAnswer(req, rows, mine.size());
    }

    private Object pay(Request req) {
        JSONObject user = requireUser(req);
        JSONObject book = requireBook(req.getInt("bookId", -1));
        int payType = req.getInt("payType", 0);
        String tradeNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + nextId();
        double amount = book.getIntValue("price");
        // The order stays unpaid: payment is the billing service's, and none is reached here.
        JSONObject order = new JSONObject(true);
        order.put("userId", user.getIntValue("userId"));
        order.put("out_trade_no", tradeNo);
        order.put("book_name", book.getString("bookName"));
        order.put("payment", amount);
        order.put("payment_method", payType);
        order.put("res_type", 1);
        order.put("create_time", now());
        orders.add(0, order);
        JSONObject data = new JSONObject(true);
        String amountText = String.format(Locale.ROOT, "%.2f", amount);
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
            weipay.put("sign", md5(text.toString()).toUpperCase(Locale.ROOT));
            data.put("weipay", weipay);
        } else {
            String orderText = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8"
                    + "&out_trade_no=" + tradeNo + "&total_amount=" + amountText
                    + "&subject=" + book.getString("bookName");
            data.put("alipay", orderText + "&sign=" + md5(orderText));
        }
        return data;
    }

    // ---------------------------------------------------------------- personal lists

    private Object historyList(Request req) {
        JSONObject user = requireUser(req);
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject entry : history) {
            if (entry.getIntValue("userId") == user.getIntValue("userId")) {
                JSONObject row = new JSONObject(true);
                row.put("title", entry.getString("title"));
                row.put("model", entry.getString("model"));
                row.put("createTime", entry.getString("createTime"));
                mine.add(row);
            }
        }
        return listAnswer(req, page(mine, req.getInt("pageNum", 1), req.getInt("pageSize", 10)), mine.size());
    }

    private Object fileList(Request req) {
        JSONObject user = user(req);
        List<JSONObject> mine = new ArrayList<>();
        if (user != null) {
            for (JSONObject row : files) {
                if (row.getIntValue("userId") == user.getIntValue("userId")) {
                    mine.add(row);
                }
            }
        }
        return listAnswer(req, page(mine, req.getInt("pageNum", 1), req.getInt("pageSize", 10)), mine.size());
    }

    private Object meetings(Request req) {
        String dept = req.get("deptId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject meeting : objects(seed.getJSONArray("meetings"))) {
            if (!dept.isEmpty() && dept.equals(meeting.getString("deptid"))) {
                JSONObject row = new JSONObject(true);
                row.put("id", meeting.getIntValue("id"));
                row.put("title", meeting.getString("title"));
                row.put("deptName", deptName(dept));
                row.put("place", meeting.getString("place"));
                row.put("meetingTime", meeting.getString("meetingTime"));
                found.add(row);
            }
        }
        return listAnswer(req, page(found, req.getInt("pageNum", 1), req.getInt("pageSize", 10)), found.size());
    }

    private Object activities(Request req) {
        String dept = req.get("deptid");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject activity : objects(seed.getJSONArray("activities"))) {
            if (!dept.isEmpty() && dept.equals(activity.getString("deptid"))) {
                JSONObject row = new JSONObject(true);
                row.put("id", activity.getIntValue("id"));
                row.put("title", activity.getString("title"));
                row.put("createTime", activity.getString("createTime"));
                row.put("thumbnal", activity.getString("thumbnal"));
                found.add(row);
            }
        }
        return listAnswer(req, page(found, req.getInt("pageNum", 1), req.getInt("pageSize", 10)), found.size());
    }

    // ---------------------------------------------------------------- news, videos, audios

    private Object newsCategories() {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject cate : objects(seed.getJSONArray("newsCategories"))) {
            JSONObject row = new JSONObject(true);
            row.put("categoryType", cate.getString("categoryType"));
            row.put("categoryName", cate.getString("categoryName"));
            rows.add(row);
        }
        return rows;
    }

    private Object newsList(Request req) {
        List<JSONObject> found = news(req.get("categoryType"), req.get("deptId"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject item : page(found, req.getInt("pageNum", 1), req.getInt("pageSize", 10))) {
            rows.add(infoRow(item));
        }
        JSONObject data = new JSONObject(true);
        data.put("list", rows);
        data.put("totalSize", String.valueOf(found.size()));
        return data;
    }

    private Object videoOrAudioList(Request req) {
        boolean video = req.getInt("categoryType", 1) == 1;
        List<JSONObject> all = objects(seed.getJSONArray(video ? "videos" : "audios"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject item : page(all, req.getInt("pageNum", 1), req.getInt("pageSize", 10))) {
            JSONObject row = new JSONObject(true);
            row.put("type", video ? 1 : 2);
            row.put("resAudioId", item.getIntValue("id"));
            row.put("audioId", String.valueOf(item.getIntValue("id")));
            row.put(video ? "videoName" : "audioName", item.getString("name"));
            row.put("thumbnail", item.getString("thumbnail"));
            row.put("thumbnal", item.getString("thumbnail"));
            rows.add(row);
        }
        return listAnswer(req, rows, all.size());
    }

    private Object videoList(Request req) {
        List<JSONObject> all = objects(seed.getJSONArray("videos"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject video : page(all, req.getInt("pageNum", 1), req.getInt("pageSize", 10))) {
            rows.add(videoRow(video));
        }
        return listAnswer(req, rows, all.size());
    }

    private Object audioList(Request req) {
        List<JSONObject> all = objects(seed.getJSONArray("audios"));
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject audio : page(all, req.getInt("pageNum", 1), req.getInt("pageSize", 10))) {
            JSONObject row = new JSONObject(true);
            row.put("res_audio_id", audio.getIntValue("id"));
            row.put("audio_name", audio.getString("name"));
            row.put("audio_desc", audio.getString("desc"));
            row.put("thumbnail", audio.getString("thumbnail"));
            rows.add(row);
        }
        return listAnswer(req, rows, all.size());
    }

    // ---------------------------------------------------------------- rows and lookups

    /** A form caller reads data as the list itself; a JSON caller reads {list, totalSize}. */
    private static Object listAnswer(Request req, List<JSONObject> rows, int total) {
        if (req.form) {
            return rows;
        }
        JSONObject data = new JSONObject(true);
        data.put("list", rows);
        data.put("totalSize", String.valueOf(total));
        return data;
    }

    private JSONObject bookRow(JSONObject book) {
        int id = book.getIntValue("bookId");
        JSONObject row = new JSONObject(true);
        row.put("id", String.valueOf(id));
        row.put("bookId", id);
        row.put("resBookId", id);
        row.put("res_book_id", id);
        row.put("bookName", book.getString("bookName"));
        row.put("book_name", book.getString("bookName"));
        row.put("coverImagePath", book.getString("cover"));
        row.put("cover_image_path", book.getString("cover"));
        row.put("author", book.getString("author"));
        row.put("digest", book.getString("digest"));
        return row;
    }

    private static JSONObject cateRow(JSONObject cate) {
        JSONObject row = new JSONObject(true);
        row.put("categoryId", cate.getIntValue("categoryId"));
        row.put("categoryName", cate.getString("categoryName"));
        row.put("typeId", String.valueOf(cate.getIntValue("categoryId")));
        row.put("typeName", cate.getString("categoryName"));
        return row;
    }

    private static JSONObject infoRow(JSONObject item) {
        JSONObject row = new JSONObject(true);
        row.put("id", item.getIntValue("id"));
        row.put("title", item.getString("title"));
        row.put("thumbnal", item.getString("thumbnal"));
        row.put("createTime", item.getString("createTime"));
        row.put("introduction", item.getString("introduction"));
        return row;
    }

    private static JSONObject videoRow(JSONObject video) {
        JSONObject row = new JSONObject(true);
        row.put("resAudioId", video.getIntValue("id"));
        row.put("videoName", video.getString("name"));
        row.put("thumbnail", video.getString("thumbnail"));
        row.put("publishTime", video.getString("publishTime"));
        row.put("resPath", video.getString("resPath"));
        row.put("type", 1);
        row.put("desc", video.getString("desc"));
        row.put("digest", video.getString("desc"));
        return row;
    }

    private JSONObject userData(JSONObject user, String token) {
        JSONObject data = new JSONObject(true);
        data.put("userId", String.valueOf(user.getIntValue("userId")));
        data.put("loginName", user.getString("loginName"));
        data.put("realName", user.getString("realName"));
        data.put("email", user.getString("email"));
        data.put("phonenumber", user.getString("phonenumber"));
        data.put("avatar", user.getString("avatar"));
        data.put("deptid", user.getString("deptid"));
        data.put("deptName", deptName(user.getString("deptid")));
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
        for (JSONObject user : users) {
            if (user.getIntValue("userId") == id) {
                return user;
            }
        }
        return null;
    }

    private JSONObject userByName(String loginName) {
        for (JSONObject user : users) {
            if (user.getString("loginName").equals(loginName)) {
                return user;
            }
        }
        return null;
    }

    private JSONObject userByMail(String mail) {
        for (JSONObject user : users) {
            if (!mail.isEmpty() && mail.equalsIgnoreCase(user.getString("email"))) {
                return user;
            }
        }
        return null;
    }

    private String deptName(String deptid) {
        for (JSONObject dept : objects(seed.getJSONArray("depts"))) {
            if (dept.getString("deptid").equals(deptid)) {
                return dept.getString("deptName");
            }
        }
        return "";
    }

    private JSONObject findBook(int id) {
        for (JSONObject book : books) {
            if (book.getIntValue("bookId") == id) {
                return book;
            }
        }
        return null;
    }

    private JSONObject requireBook(int id) {
        JSONObject book = findBook(id);
        if (book == null) {
            throw new Refused("图书不存在");
        }
        return book;
    }

    private List<JSONObject> hot() {
        List<JSONObject> hot = new ArrayList<>();
        for (JSONObject book : books) {
            if (book.getBooleanValue("hot")) {
                hot.add(book);
            }
        }
        return hot;
    }

    /** Books of a top category (its own and its sub-categories') or of one sub-category. */
    private List<JSONObject> booksIn(int categoryId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject book : books) {
            int category = book.getIntValue("category");
            if (category == categoryId || topOf(category) == categoryId) {
                found.add(book);
            }
        }
        return found;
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
        for (JSONObject entry : shelfOf(user)) {
            if (entry.getIntValue("bookId") == bookId) {
                return entry;
            }
        }
        return null;
    }

    private List<JSONObject> shelfOf(JSONObject user) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject entry : shelf) {
            if (entry.getIntValue("userId") == user.getIntValue("userId")) {
                mine.add(entry);
            }
        }
        return mine;
    }

    /** News of one category; items that belong to a department show only to that department. */
    private List<JSONObject> news(String categoryType, String deptId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : objects(seed.getJSONArray("news"))) {
            String itemDept = item.getString("deptId");
            if (item.getString("categoryType").equals(categoryType)
                    && (itemDept == null || itemDept.equals(deptId))) {
                found.add(item);
            }
        }
        return found;
    }

    private void record(JSONObject user, String title, String model) {
        JSONObject entry = new JSONObject(true);
        entry.put("userId", user.getIntValue("userId"));
        entry.put("title", title);
        entry.put("model", model);
        entry.put("createTime", now());
        history.add(0, entry);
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
