/*
 * Stand-in for the car-rental app's back end (and AMap's district service and Baidu Yingyan's
 * track service), for tests and local runs. Not the real service.
 *
 * GeoApi: the two outside map services the app calls.
 *  - AMap /v3/config/district?keywords=<name or adcode>:
 *    {"status":"1","districts":[{name, adcode, level, districts:[children]}]}
 *    from the seeded tree (data/districts.json); unknown → {"status":"0","districts":[]}.
 *  - Baidu Yingyan, the car trackers' service. Entities are named by the car's identifier (the
 *    QR text, e.g. "CAR0001"): TripActivity takes User.DataBean.CarList.identifier from myRoute
 *    as both the entity/search query and the gethistory entity_name. Tests play the tracker with
 *    /api/v3/track/addpoint (entity_name, latitude, longitude, loc_time in Unix seconds).
 *    /api/v3/entity/search (query) → status 0 when that entity has points, else status 3003.
 *    /api/v3/track/gethistory (entity_name, start_time, end_time; ak, service_id and the rest are
 *    ignored) → the points in the window NEWEST FIRST, each {"location":[lng,lat],"loc_time":t},
 *    with distance (metres along the window points in time order, haversine).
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
        State.District d = st.district(r.p("keywords"));
        JsonArray list = new JsonArray();
        if (d != null) {
            JsonArray kids = new JsonArray();
            for (State.District c : d.districts) kids.add(obj("name", c.name, "adcode", c.adcode, "level", c.level));
            list.add(obj("name", d.name, "adcode", d.adcode, "level", d.level, "districts", kids));
        }
        return obj("status", d == null ? "0" : "1", "districts", list);
    }

    // ---------------------------------------------------------------- Yingyan

    private static JsonObject status(int code, String msg) { return obj("status", code, "message", msg); }

    private JsonElement addpoint(Req r) {
        st.tracks.computeIfAbsent(r.p("entity_name"), k -> new ArrayList<>()).add(new State.Point(
                Double.parseDouble(r.p("latitude")), Double.parseDouble(r.p("longitude")), Long.parseLong(r.p("loc_time"))));
        return status(0, "成功");
    }

    private JsonElement entitySearch(Req r) {
        return st.tracks.containsKey(r.p("query")) ? status(0, "成功") : status(3003, "实体不存在");
    }

    private JsonElement gethistory(Req r) {
        long from = Long.parseLong(r.p("start_time")), to = Long.parseLong(r.p("end_time"));
        List<State.Point> in = new ArrayList<>();
        for (State.Point p : st.tracks.getOrDefault(r.p("entity_name"), List.of())) if (p.t >= from && p.t <= to) in.add(p);
        in.sort((a, b) -> Long.compare(a.t, b.t));
        double dist = 0;
        for (int i = 1; i < in.size(); i++) dist += metres(in.get(i - 1).lat, in.get(i - 1).lng, in.get(i).lat, in.get(i).lng);
        JsonArray pts = new JsonArray();
        for (int i = in.size() - 1; i >= 0; i--) {                // newest first
            State.Point p = in.get(i);
            JsonArray loc = new JsonArray();
            loc.add(p.lng);
            loc.add(p.lat);
            pts.add(obj("location", loc, "loc_time", p.t));
        }
        JsonObject o = status(0, "成功");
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
}
