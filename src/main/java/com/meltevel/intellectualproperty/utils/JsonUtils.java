/*
 * Converts between JSON text, Gson trees and model classes. Single objects go straight through
 * Gson. The list methods first parse the text into an ArrayList of Gson JsonObject and then map
 * each element to the target class, so every array element must be a JSON object.
 */
package com.meltevel.intellectualproperty.utils;

import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * JSON数据解析,数据转换,实体类转换
 */
public class JsonUtils {

    /**
     * Shared builder with default settings; each fromJsonWithType call creates a fresh Gson from
     * it.
     */
    final static com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();

    /**
     * A null value removes its key rather than storing JSON null. An entry whose put throws is
     * printed and skipped, and the remaining entries still serialize.
     */
    public static String mapToJson(Map<String, String> map) {
        JSONObject jsonObject = new JSONObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            try {
                jsonObject.put(key, value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return jsonObject.toString();
    }


    /**
     * Takes a full Type, so generic targets such as a TypeToken list keep their element type.
     * Syntax errors reach the caller.
     */
    public static <T> T fromJsonWithType(String json, Type type) throws JsonSyntaxException {
        return gsonBuilder.create().fromJson(json, type);
    }

    /**
     * Performs the same conversion as fromJsonToClass, with the arguments in the other order.
     */
    public static <T> T fromJsonToObject(Class<T> aClass, String json) {
        return new com.google.gson.Gson().fromJson(json, aClass);
    }

    public static <T> T fromJsonToClass(String json, Class<T> aClass) {
        return new com.google.gson.Gson().fromJson(json, aClass);
    }

    public static <T> ArrayList<T> jsonElementsToList(List<com.google.gson.JsonObject> jsonElements, Class<T> aClass) {
        ArrayList<T> list = new ArrayList<>();
        for (com.google.gson.JsonObject jsonElement : jsonElements) {
            list.add(new com.google.gson.Gson().fromJson(jsonElement, aClass));
        }
        return list;
    }


    /**
     * Returns null when the text does not parse as an array of objects. For null or empty json,
     * Gson returns null, the loop then throws after mList was created, and the result is an empty
     * list. If an element fails midway, a partial list is returned: two objects where only the
     * second cannot map to clazz give a list of one.
     */
    public static <T> ArrayList<T> jsonToList(String json, Class<T> clazz) {
        ArrayList<T> mList = null;
        try {
            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<com.google.gson.JsonObject>>() {
            }.getType();
            ArrayList<com.google.gson.JsonObject> elements = new com.google.gson.Gson().fromJson(json, listType);
            mList = new ArrayList<>();
            for (com.google.gson.JsonObject element : elements) {
                mList.add(new com.google.gson.Gson().fromJson(element, clazz));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mList;
    }

    /**
     * Returns null on a parse error, and also for null or empty input, where Gson yields null.
     */
    public static ArrayList<com.google.gson.JsonObject> jsonToElementList(String json) {
        ArrayList<com.google.gson.JsonObject> mList = null;
        try {
            Type listType = new com.google.gson.reflect.TypeToken<ArrayList<com.google.gson.JsonObject>>() {
            }.getType();
            mList = new com.google.gson.Gson().fromJson(json, listType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mList;
    }
}
