/*
 * Stores a List<String> in one text column as a Gson JSON array and parses it back when the entity
 * loads.
 */
package com.brimevio.main.lpr.yuchuang.Bean.SQL;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class String_Converter implements PropertyConverter<List<String>,String>{

    public List<String> convertToEntityProperty(String databaseValue) {
        if( databaseValue == null){
            return null;
        }

        TypeToken<List<String>> token = new TypeToken<List<String>>() { };
        return new Gson().fromJson(databaseValue, token.getType());
    }

    public String convertToDatabaseValue(List<String> entityProperty) {
        // Null and empty lists are both saved as null, and null reads back as null, so an empty
        // list returns as null.
        if (entityProperty == null || entityProperty.size() == 0) {
            return null;
        } else {
            return new Gson().toJson(entityProperty);
        }
    }
}
