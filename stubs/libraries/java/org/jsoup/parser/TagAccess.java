package org.jsoup.parser;

import java.lang.reflect.Field;

/**
 * Stands in for jsoup's private Tag flags (isBlock, formatAsBlock, empty, preserveWhitespace,
 * formList, formSubmit), which jsoup sets only while it builds its known tags and exposes only
 * through getters; app.ralnobex.TagFlagSetter sets them on a Tag it is given.
 */
public final class TagAccess
{
    private TagAccess()
    {
    }

    public static void set(Tag tag, String flag, boolean value)
    {
        try {
            Field field = Tag.class.getDeclaredField(flag);
            field.setAccessible(true);
            field.setBoolean(tag, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No tag flag " + flag, e);
        }
    }
}
