/*
 * Holds a server reply: a string `errcode`, a string `errmsg`, and a `data` object whose
 * `DataBean` gathers the fields of many different replies, such as shop, car, rental, order and
 * payment details. The nested item types are non-static inner classes, so each instance is tied to
 * an enclosing object. Creating one by hand needs that outer instance first, for example `user.new
 * DataBean(...)` and then `bean.new Shop(...)`. Every field is public and mutable, and no
 * constructor checks or copies its arguments.
 */
package com.ixderel.util;

import java.util.ArrayList;

/**
 * `errcode` is a `String`, not a number, so checks against it must compare strings with `equals`,
 * not use `==` or numeric comparison.
 */
public class User {
    /**
     * Stores the three references as given, and `data` may be null.
     */
    public User(String errcode, String errmsg, DataBean data) {
        this.errcode = errcode;
        this.errmsg = errmsg;
        this.data = data;
    }

    /**
     * Prints only `errcode` and `errmsg`. The contents of `data` never appear, so a log of this
     * object does not show the payload.
     */
    @Override
    public String toString() {
        return "User{" +
                "errcode='" + errcode + '\'' +
                ", errmsg='" + errmsg + '\'' +
                '}';
    }

    public String errcode;
    public String errmsg;
    public DataBean data;

    /**
     * Inner class of `User`, so it cannot be built without a `User` instance. Any one reply fills
     * only the fields it uses; the others stay null for objects and 0 for the `int` fields.
     */
    public class DataBean {
        /**
         * All arguments are positional, and most are `String`, so swapping two of them still
         * compiles and silently puts a value in the wrong field. The parameter order also differs
         * from the field declaration order, so match by parameter name, not by field position.
         */
        public DataBean(String headImg, String phone, String content, ArrayList<DistrictList> districtList, String carId, String carImg, String carName, String currTime, int dayPrice, int hourPrice, String feeType, String orderId, String rentTime, String nickname, String sex, String birthday, String cardImg, Shop shop, Car car, ArrayList<RentIngList> rentIngList, String drivingNum, String address, String shopName, String shopId, String shopImgUrl, String businessTime, String availableNum, String introduction, ArrayList<String> keywordList, ArrayList<ShopList> shopList, ArrayList<RentedList> rentedList, ArrayList<CarList> carList, NewCar newCar, Order order, String name, String num, String duration, String orderAmount, String orderSn, String price, String rentEndTime, String rentStartTime, String appid, String noncestr, String partnerid, String prepayid, String sign, String timestamp, String identifier, String endTime, String startTime) {
            this.headImg = headImg;
            this.phone = phone;
            this.content = content;
            this.districtList = districtList;
            this.carId = carId;
            this.carImg = carImg;
            this.carName = carName;
            this.currTime = currTime;
            this.dayPrice = dayPrice;
            this.hourPrice = hourPrice;
            this.feeType = feeType;
            this.orderId = orderId;
            this.rentTime = rentTime;
            this.nickname = nickname;
            this.sex = sex;
            this.birthday = birthday;
            this.cardImg = cardImg;
            this.shop = shop;
            this.car = car;
            this.drivingNum = drivingNum;
            this.address = address;
            this.shopName = shopName;
            this.shopId = shopId;
            this.shopImgUrl = shopImgUrl;
            this.businessTime = businessTime;
            this.availableNum = availableNum;
            this.introduction = introduction;
            this.rentIngList = rentIngList;
            this.keywordList = keywordList;
            this.shopList = shopList;
            this.rentedList = rentedList;
            this.carList = carList;
            this.newCar = newCar;
            this.order = order;
            this.name = name;
            this.num = num;
            this.duration = duration;
            this.orderAmount = orderAmount;
            this.orderSn = orderSn;
            this.price = price;
            this.rentEndTime = rentEndTime;
            this.rentStartTime = rentStartTime;
            this.appid = appid;
            this.noncestr = noncestr;
            this.partnerid = partnerid;
            this.prepayid = prepayid;
            this.sign = sign;
            this.timestamp = timestamp;
            this.identifier = identifier;
            this.endTime = endTime;
            this.startTime = startTime;

        }

        public String headImg;
        public String phone;
        public String content;
        public String carId;
        public String carImg;
        public String carName;
        public String currTime;
        public String feeType;
        public String orderId;
        public String rentTime;
        public String name;
        public String num;
        /**
         * `hourPrice` and `dayPrice` are `int` here but `String` in `Car` and `NewCar`. Copying a
         * price between them needs an explicit conversion, such as `Integer.parseInt` or
         * `String.valueOf`.
         */
        public int hourPrice;
        public int dayPrice;
        public String orderAmount;
        public String orderSn;
        public String price;
        public String rentEndTime;
        public String rentStartTime;
        public String appid;
        public String sign;
        public String duration;
        public String noncestr;
        public String partnerid;
        public String prepayid;
        public String timestamp;
        public String identifier;
        public String endTime;
        public String startTime;
        public String nickname;
        public String sex;
        public String birthday;
        public String cardImg;
        public ArrayList<DistrictList> districtList;
        public Shop shop;
        public String drivingNum;
        public Car car;
        public ArrayList<RentIngList> rentIngList;
        public ArrayList<ShopList> shopList;
        public ArrayList<RentedList> rentedList;
        public String shopId;
        public String shopName;
        public String shopImgUrl;
        public ArrayList<String> keywordList;
        public String businessTime;
        public String address;
        public String availableNum;
        public String introduction;
        public NewCar newCar;
        /**
         * Each `CarList` item has its own `startTime`/`endTime` as `int`, while this bean's
         * `startTime`/`endTime` are `String`.
         */
        public ArrayList<CarList> carList; //汽车数组
        public Order order;   //订单信息


        /**
         * Built only through a `DataBean` instance (`bean.new Car(...)`). Every field here, prices
         * included, is a `String`, so arithmetic on `dayPrice` or `hourPrice` needs parsing first.
         */
        public class Car {

            public Car(String identifier, String carType, String carImg, String color, String dayPrice, String carName, String utime, String currStatus, String hourPrice, String ctime, String id, String shopId) {
                this.identifier = identifier;
                this.carType = carType;
                this.carImg = carImg;
                this.color = color;
                this.dayPrice = dayPrice;
                this.carName = carName;
                this.utime = utime;
                this.currStatus = currStatus;
                this.hourPrice = hourPrice;
                this.ctime = ctime;
                this.currStatus = currStatus;
                this.id = id;
                this.shopId = shopId;
            }

            public String identifier;
            public String carType;
            public String carImg;
            public String color;
            public String dayPrice;
            public String carName;
            public String utime;
            public String currStatus;
            public String hourPrice;
            public String ctime;
            public String id;
            public String shopId;


        }

        /**
         * The constructor's `address` parameter is stored in `shopAddress`. Code reading a `Shop`
         * must use `shopAddress`, unlike `ShopList` and `DataBean`, which use `address`.
         */
        public class Shop {

            public Shop(String address, String phone, String shopName, String id, String businessTime) {
                this.shopAddress = address;
                this.phone = phone;
                this.shopName = shopName;
                this.id = id;
                this.businessTime = businessTime;
            }

            public String shopAddress;
            public String phone;
            public String shopName;
            public String id;
            public String businessTime;


        }

        /**
         * Has the same six `String` fields as `RentIngList`, but the two are separate types. A
         * list of one cannot be assigned to the other without copying each item.
         */
        public class RentedList {

            public RentedList(String carId, String carImg, String carName, String carType, String orderId, String rentTime) {
                this.carId = carId;
                this.carImg = carImg;
                this.carName = carName;
                this.carType = carType;
                this.orderId = orderId;
                this.rentTime = rentTime;
            }

            public String carId;
            public String carImg;
            public String carName;
            public String carType;
            public String orderId;
            public String rentTime;
        }

        /**
         * Same field layout as `RentedList`, and it is the item type of `DataBean.rentIngList`.
         */
        public class RentIngList {

            public RentIngList(String carId, String carImg, String carName, String carType, String orderId, String rentTime) {
                this.carId = carId;
                this.carImg = carImg;
                this.carName = carName;
                this.carType = carType;
                this.orderId = orderId;
                this.rentTime = rentTime;
            }

            public String carId;
            public String carImg;
            public String carName;
            public String carType;
            public String orderId;
            public String rentTime;

        }

        /**
         * Unlike most ids in this file, `id` and `parentId` here are `int`, so they compare with
         * `==` rather than `equals`.
         */
        public class DistrictList {

            public DistrictList(int id, int parentId, String regionName, int regionType) {
                this.id = id;
                this.parentId = parentId;
                this.regionName = regionName;
                this.regionType = regionType;
            }

            public int id;
            public int parentId;
            public String regionName;
            public int regionType;


        }

        /**
         * `distance` is a `String`. Sorting on it as text puts "10" before "9", so numeric
         * ordering needs parsing first.
         */
        public class ShopList {

            public ShopList(String address, String distance, String phone, String shopName, String shopId, String shopImgUrl, String businessTime) {
                this.address = address;
                this.distance = distance;
                this.phone = phone;
                this.shopName = shopName;
                this.shopId = shopId;
                this.shopImgUrl = shopImgUrl;
                this.businessTime = businessTime;
            }

            public String address;
            public String distance;
            public String phone;
            public String shopName;
            public String shopId;
            public String shopImgUrl;
            public String businessTime;

        }

        /**
         * Prices are `String` here, while the matching `DataBean` fields are `int`.
         */
        public class NewCar {
            public NewCar(String carId, String carImg, String carName, String dayPrice, String hourPrice) {
                this.carId = carId;
                this.carImg = carImg;
                this.carName = carName;
                this.dayPrice = dayPrice;
                this.hourPrice = hourPrice;
            }

            public String carId;
            public String carImg;
            public String carName;
            public String dayPrice;
            public String hourPrice;
        }

        /**
         * Payment name and rental window for one order; the times are `String`, as in `DataBean`.
         */
        public class Order {
            public Order(String feeType, String orderId, String payName, String rentEndTime, String rentStartTime) {
                this.feeType = feeType;
                this.orderId = orderId;
                this.payName = payName;
                this.rentEndTime = rentEndTime;
                this.rentStartTime = rentStartTime;
            }

            public String feeType;
            public String orderId;
            public String payName;
            public String rentEndTime;
            public String rentStartTime;
        }

        /**
         * `endTime` and `startTime` are `int` here but `String` in `DataBean`, so the two cannot
         * be assigned to each other directly.
         */
        public class CarList {
            public CarList(String carId, String carName, String feeType, String identifier, int endTime, int startTime) {
                this.carId = carId;
                this.carName = carName;
                this.feeType = feeType;
                this.identifier = identifier;
                this.endTime = endTime;
                this.startTime = startTime;
            }

            public String carId;
            public String carName;
            public String feeType;
            public String identifier;
            public int endTime;
            public int startTime;
        }

    }
}
