// Stand-in for the remote video, resource and update sites (tests only): the catalog they serve,
// read from catalog.json (stubs/sites/), with the look-ups that the list pages, the search page
// and the resource-site APIs answer from.
package net.valberex.sites;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Catalog {

    /** A kind of title: film, teleplay, tvshow or cartoon, as in the list addresses. */
    static final class Kind {
        String key;
        String label;
        int tid;
        /** The year filter "更早" (earlier) matches titles before this year. */
        int earlierThan;
    }

    /** One play line of a title: its flag and the names of its episodes. */
    static final class Line {
        String flag;
        List<String> episodes = new ArrayList<String>();
    }

    static final class Title {
        int id;
        Kind kind;
        String name;
        List<String> styles = new ArrayList<String>();
        String zone;
        int year;
        String rating;
        List<String> tags = new ArrayList<String>();
        String pic;
        String lang;
        String actor;
        String director;
        String note;
        String last;
        String desc;
        List<Line> lines = new ArrayList<Line>();
    }

    /** A resource site: its list1.json entry, and the kinds of titles its API holds. */
    static final class Site {
        String name;
        String code;
        String host;
        String note;
        String version;
        int status;
        String sort;
        String detail;
        List<String> kinds = new ArrayList<String>();

        boolean holds(Title title) {
            return kinds.contains(title.kind.key);
        }
    }

    static final class Update {
        int versionCode;
        String versionName;
        String content;
        String url;
        boolean isPass;
        boolean ignoreAble;
        String md5;
    }

    final Map<String, Kind> kinds = new LinkedHashMap<String, Kind>();
    final List<Site> sites = new ArrayList<Site>();
    final List<Title> titles = new ArrayList<Title>();
    final Update update = new Update();
    String playHost;

    /** Reads the catalog from the class path resource /sites/catalog.json. */
    static Catalog load() throws IOException {
        InputStream in = Catalog.class.getResourceAsStream("/sites/catalog.json");
        if (in == null) {
            throw new IOException("sites/catalog.json is not on the class path");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        try {
            return parse(new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw new IOException("sites/catalog.json: " + e.getMessage(), e);
        }
    }

    private static Catalog parse(JSONObject root) throws JSONException {
        Catalog catalog = new Catalog();
        JSONArray kinds = root.getJSONArray("kinds");
        for (int i = 0; i < kinds.length(); i++) {
            JSONObject o = kinds.getJSONObject(i);
            Kind kind = new Kind();
            kind.key = o.getString("key");
            kind.label = o.getString("label");
            kind.tid = o.getInt("tid");
            kind.earlierThan = o.getInt("earlierThan");
            catalog.kinds.put(kind.key, kind);
        }
        JSONArray sites = root.getJSONArray("sites");
        for (int i = 0; i < sites.length(); i++) {
            JSONObject o = sites.getJSONObject(i);
            Site site = new Site();
            site.name = o.getString("name");
            site.code = o.getString("code");
            site.host = o.getString("host");
            site.note = o.getString("note");
            site.version = o.getString("version");
            site.status = o.getInt("status");
            site.sort = o.getString("sort");
            site.detail = o.getString("detail");
            site.kinds.addAll(strings(o.getJSONArray("kinds")));
            catalog.sites.add(site);
        }
        catalog.playHost = root.getString("playHost");
        JSONObject update = root.getJSONObject("update");
        catalog.update.versionCode = update.getInt("versionCode");
        catalog.update.versionName = update.getString("versionName");
        catalog.update.content = update.getString("content");
        catalog.update.url = update.getString("url");
        catalog.update.isPass = update.getBoolean("ispass");
        catalog.update.ignoreAble = update.getBoolean("ignoreAble");
        catalog.update.md5 = update.getString("md5");
        JSONArray titles = root.getJSONArray("titles");
        for (int i = 0; i < titles.length(); i++) {
            JSONObject o = titles.getJSONObject(i);
            Title title = new Title();
            title.id = o.getInt("id");
            title.kind = catalog.kinds.get(o.getString("kind"));
            if (title.kind == null) {
                throw new JSONException("title " + title.id + ": unknown kind " + o.getString("kind"));
            }
            title.name = o.getString("name");
            title.styles.addAll(strings(o.getJSONArray("styles")));
            title.zone = o.getString("zone");
            title.year = o.getInt("year");
            title.rating = o.getString("rating");
            title.tags.addAll(strings(o.getJSONArray("tags")));
            title.pic = o.getString("pic");
            title.lang = o.getString("lang");
            title.actor = o.getString("actor");
            title.director = o.getString("director");
            title.note = o.getString("note");
            title.last = o.getString("last");
            title.desc = o.getString("desc");
            JSONArray lines = o.getJSONArray("lines");
            for (int j = 0; j < lines.length(); j++) {
                Line line = new Line();
                line.flag = lines.getJSONObject(j).getString("flag");
                line.episodes.addAll(strings(lines.getJSONObject(j).getJSONArray("episodes")));
                title.lines.add(line);
            }
            catalog.titles.add(title);
        }
        return catalog;
    }

    private static List<String> strings(JSONArray array) throws JSONException {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getString(i));
        }
        return list;
    }

    Title title(int id) {
        for (Title title : titles) {
            if (title.id == id) {
                return title;
            }
        }
        return null;
    }

    Site siteByHost(String host) {
        for (Site site : sites) {
            if (site.host.equalsIgnoreCase(host)) {
                return site;
            }
        }
        return null;
    }

    /**
     * The titles of one kind that pass the list filters, in catalog order; a null filter is left
     * out. year is a year number or "更早" (before the kind's earliest listed year).
     */
    List<Title> filter(Kind kind, String style, String zone, String year) {
        List<Title> result = new ArrayList<Title>();
        for (Title title : titles) {
            if (title.kind != kind) {
                continue;
            }
            if (style != null && !title.styles.contains(style)) {
                continue;
            }
            if (zone != null && !title.zone.equals(zone)) {
                continue;
            }
            if (year != null && !yearMatches(kind, title.year, year)) {
                continue;
            }
            result.add(title);
        }
        return result;
    }

    private static boolean yearMatches(Kind kind, int titleYear, String year) {
        if ("更早".equals(year)) {
            return titleYear < kind.earlierThan;
        }
        try {
            return titleYear == Integer.parseInt(year);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The titles whose name contains the keyword (ignoring case), limited to a site's kinds if given. */
    List<Title> search(String keyword, Site site) {
        String needle = keyword.toLowerCase();
        List<Title> result = new ArrayList<Title>();
        for (Title title : titles) {
            if ((site == null || site.holds(title)) && title.name.toLowerCase().contains(needle)) {
                result.add(title);
            }
        }
        return result;
    }

    /** The part of a list from start, at most len long; empty when start is past the end. */
    static <T> List<T> page(List<T> list, int start, int len) {
        if (start < 0 || len <= 0 || start >= list.size()) {
            return Collections.emptyList();
        }
        return list.subList(start, Math.min(list.size(), start + len));
    }
}
