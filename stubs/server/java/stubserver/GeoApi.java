/*
 * Stand-in for the car-rental app's back end (and AMap's district service and Baidu Yingyan's
 * track service), for tests and local runs. Not the real service.
 *
 * GeoApi: the two outside map services the app calls.
 *  - AMap /v3/config/district?keywords=<name or adcode>&subdistrict=<levels, default 1>:
 *    {"status":"1","info":"OK","districts":[{name, adcode, level, center, districts:[children]}]}
 *    from the seeded tree (data/districts.json); unknown → {"status":"0","districts":[]}.
 *  - Baidu Yingyan, the car trackers' service. Entities are named by the car's identifier (the
 *    QR text, e.g. "CAR0001"): TripActivity takes User.DataBean.CarList.identifier from myRoute
 *    as both the entity/search query and the gethistory entity_name. Tests play the tracker with
 *    /api/v3/track/addpoint (entity_name, latitude, longitude, loc_time in Unix seconds).
 *    /api/v3/entity/search (query) → status 0 with the matching entities that have points, else
 *    status 3003. /api/v3/track/gethistory (entity_name, start_time, end_time, page_size,
 *    page_index; ak, service_id and the rest are ignored) → the points in the window NEWEST
 *    FIRST, each {"location":[lng,lat],"loc_time":t}, with total, size and distance (metres
 *    along all window points in time order, haversine).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.RentalApi.obj;

final class GeoApi {

    private final State st;

    GeoApi(State st) { this.st = st; }

    void register(Map<String, StubServer.Endpoint> routes) {
        routes.put("/v3/config/district", this::district);
        routes.put("/api/v3/track/addpoint", this::addpoint);
        routes.put("/api/v3/entity/search", this::entitySearch);
        routes.put("/api/v3/track/gethistory", this::gethistory);
    }

    // ---------------------------------------------------------------- AMap

    private JsonElement district(Req r) {
        String key = r.p("keywords");
        State.District d = key.isEmpty() ? st.root : st.district(key);
        int depth = 1;
        try { if (r.has("subdistrict")) depth = Math.max(0, Math.min(3, Integer.parseInt(r.p("subdistrict")))); }
        catch (NumberFormatException ignored) { }
        JsonArray list = new JsonArray();
        if (d != null) list.add(tree(d, depth));
        return obj("status", d == null ? "0" : "1", "info", d == null ? "未找到该行政区" : "OK",
                "count", String.valueOf(list.size()), "districts", list);
    }

    private static JsonObject tree(State.District d, int depth) {
        JsonArray kids = new JsonArray();
        if (depth > 0) for (State.District c : d.districts) kids.add(tree(c, depth - 1));
        return obj("name", d.name, "adcode", d.adcode, "level", d.level, "center", d.center == null ? "" : d.center,
                "districts", kids);
    }

    // ---------------------------------------------------------------- Yingyan

    private static JsonObject status(int code, String msg) { return obj("status", code, "message", msg); }

    private JsonElement addpoint(Req r) {
        String name = r.p("entity_name");
        Double lat = num(r.p("latitude")), lng = num(r.p("longitude")), t = num(r.p("loc_time"));
        if (name.isEmpty() || lat == null || lng == null || t == null || Math.abs(lat) > 90 || Math.abs(lng) > 180 || t <= 0)
            return status(2, "参数错误");
        st.tracks.computeIfAbsent(name, k -> new ArrayList<>()).add(new State.Point(lat, lng, t.longValue()));
        return status(0, "成功");
    }

    private JsonElement entitySearch(Req r) {
        String q = r.p("query").toLowerCase();
        JsonArray found = new JsonArray();
        for (Map.Entry<String, List<State.Point>> e : st.tracks.entrySet()) {
            if (e.getValue().isEmpty() || !e.getKey().toLowerCase().contains(q)) continue;
            State.Point last = null;
            for (State.Point p : e.getValue()) if (last == null || p.t >= last.t) last = p;
            found.add(obj("entity_name", e.getKey(), "latest_location",
                    obj("latitude", last.lat, "longitude", last.lng, "loc_time", last.t)));
        }
        if (found.size() == 0) return status(3003, "实体不存在");
        JsonObject o = status(0, "成功");
        o.addProperty("total", found.size());
        o.addProperty("size", found.size());
        o.add("entities", found);
        return o;
    }

    private JsonElement gethistory(Req r) {
        String name = r.p("entity_name");
        Double from = num(r.p("start_time")), to = num(r.p("end_time"));
        if (name.isEmpty() || from == null || to == null || to < from) return status(2, "参数错误");
        List<State.Point> all = st.tracks.get(name);
        if (all == null || all.isEmpty()) return status(3003, "实体不存在");
        List<State.Point> in = new ArrayList<>();
        for (State.Point p : all) if (p.t >= from && p.t <= to) in.add(p);
        in.sort((a, b) -> Long.compare(a.t, b.t));
        double dist = 0;
        for (int i = 1; i < in.size(); i++) dist += metres(in.get(i - 1).lat, in.get(i - 1).lng, in.get(i).lat, in.get(i).lng);
        int size = 100, index = 1;
        try { if (r.has("page_size")) size = Math.max(1, Math.min(5000, Integer.parseInt(r.p("page_size")))); } catch (NumberFormatException ignored) { }
        try { if (r.has("page_index")) index = Math.max(1, Integer.parseInt(r.p("page_index"))); } catch (NumberFormatException ignored) { }
        JsonArray pts = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(in.size(), index * size); i++) {
            State.Point p = in.get(in.size() - 1 - i);          // newest first
            JsonArray loc = new JsonArray();
            loc.add(p.lng);
            loc.add(p.lat);
            pts.add(obj("location", loc, "loc_time", p.t));
        }
        JsonObject o = status(0, "成功");
        o.addProperty("entity_name", name);
        o.addProperty("total", in.size());
        o.addProperty("size", pts.size());
        o.addProperty("distance", Math.round(dist * 10) / 10.0);
        o.add("points", pts);
        return o;
    }

    /** Great-circle distance in metres (haversine, mean Earth radius). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    private static Double num(String s) {
        try { return s.isEmpty() ? null : Double.valueOf(s); } catch (NumberFormatException e) { return null; }
    }
}
