package com.ixderel.util;

/**
 * The Yingyan entity search answer: status 0 means the entity has track points.
 */
public class Map {

    public int status;
    public String message;
}
