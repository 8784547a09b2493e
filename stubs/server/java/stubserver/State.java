/*
 * Stand-in for the car-rental app's back end (and AMap's district service and Baidu Yingyan's
 * track service), for tests and local runs. Not the real service.
 *
 * State: the seed data read from <stub.dir>/data/*.json plus everything the requests change
 * (users, SMS codes, orders, car states, tracker points). Lives in memory only; every
 * StubServer.start() loads a fresh copy of the seed.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class State {

    /** data/shops.json */
    static final class Shop {
        String shopId, shopName, address, adcode, businessTime, phone, shopImgUrl, introduction;
        double latitude, longitude;
    }

    /** data/cars.json; rented is run-time state. */
    static final class Car {
        String carId, identifier, carName, type, carImg, shopId;
        int dayPrice, hourPrice;
        transient boolean rented;
    }

    /** data/districts.json: one tree, the country at its root. */
    static final class District {
        String name, adcode, level;
        List<District> districts = new ArrayList<>();
    }

    /** data/users.json and registered users. headImg / cardImg are image file names. */
    static final class UserRec {
        String phone, userpass, nickname, sex, birthday, headImg, cardImg;
    }

    /** data/sys.json */
    static final class Sys {
        String aboutUs, userGuide, wxAppId, wxPartnerId;
        Version version;
    }

    /** The AppVersion answer of /rcarInter/sys/version (field names of the app's AppVersion). */
    static final class Version {
        int versionCode;
        String versionName, url, content;
    }

    /**
     * A rental. Times in epoch milliseconds; plannedEnd only for daily orders (0 for hourly),
     * end stays 0 while the car is out. price is the unit price (per day or per hour, taken from
     * the car at submit time), duration the days / hours billed, amount = price x duration.
     */
    static final class Order {
        String orderId, orderSn, phone, carId, feeType;
        long start, plannedEnd, end;
        int price, duration, amount;
        boolean active() { return end == 0; }
        boolean daily() { return "1".equals(feeType); }
    }

    /** One tracker point of a Yingyan entity. */
    static final class Point {
        final double lat, lng; final long t;
        Point(double lat, double lng, long t) { this.lat = lat; this.lng = lng; this.t = t; }
    }

    final List<Shop> shops;
    final Map<String, Car> cars = new LinkedHashMap<>();            // by carId
    final District root;
    final Map<String, UserRec> users = new LinkedHashMap<>();       // by phone
    final Sys sys;
    final Map<String, Order> orders = new LinkedHashMap<>();        // by orderId, oldest first
    final Map<String, String> codes = new HashMap<>();              // open SMS code by phone
    final Map<String, List<Point>> tracks = new LinkedHashMap<>();  // Yingyan entity -> points
    int nextOrder = 1;

    private State(List<Shop> shops, List<Car> carList, District root, List<UserRec> userList, Sys sys) {
        this.shops = shops;
        for (Car c : carList) cars.put(c.carId, c);
        this.root = root;
        for (UserRec u : userList) users.put(u.phone, u);
        this.sys = sys;
    }

    static State load(Path dataDir) throws IOException {
        Gson g = new Gson();
        List<Shop> shops = g.fromJson(read(dataDir, "shops.json"), new TypeToken<List<Shop>>() { }.getType());
        List<Car> cars = g.fromJson(read(dataDir, "cars.json"), new TypeToken<List<Car>>() { }.getType());
        District root = g.fromJson(read(dataDir, "districts.json"), District.class);
        List<UserRec> users = g.fromJson(read(dataDir, "users.json"), new TypeToken<List<UserRec>>() { }.getType());
        Sys sys = g.fromJson(read(dataDir, "sys.json"), Sys.class);
        return new State(shops, cars, root, users, sys);
    }

    private static String read(Path dir, String name) throws IOException {
        return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
    }

    Shop shop(String id) {
        for (Shop s : shops) if (s.shopId.equals(id)) return s;
        return null;
    }

    Car carByIdentifier(String identifier) {
        for (Car c : cars.values()) if (c.identifier.equals(identifier)) return c;
        return null;
    }

    /** The district whose adcode or name equals key, or null. */
    District district(String key) { return find(root, key); }

    private static District find(District d, String key) {
        if (key.equals(d.adcode) || key.equals(d.name)) return d;
        for (District c : d.districts) {
            District f = find(c, key);
            if (f != null) return f;
        }
        return null;
    }

    /** adcode itself and every adcode below it in the tree (an unknown adcode matches only itself). */
    List<String> adcodesUnder(String adcode) {
        List<String> out = new ArrayList<>();
        District d = find(root, adcode);
        if (d == null) out.add(adcode); else collect(d, out);
        return out;
    }

    private static void collect(District d, List<String> out) {
        out.add(d.adcode);
        for (District c : d.districts) collect(c, out);
    }
}
