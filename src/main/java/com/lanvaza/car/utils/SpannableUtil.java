package com.lanvaza.car.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class SpannableUtil {



    /**
     * 改变TextView特定位置字体颜色
     * @param color  要变化的颜色值
     * @param text   完整的字符串
     * @param start  变化颜色的起始值
     * @param length 变化颜色的结束位置（不包含）
     *
     * return SpannableString
     */
    public static SpannableString colorChange(String color , String text, int start , int length){
        // The end index (the length parameter) is passed to setSpan as an exclusive end. For
        // example, text "共3期", start 1 and end 2 colors only "3".
        SpannableString spannableString = new SpannableString(text);
        // parseColor throws IllegalArgumentException for unknown strings. Pass "#RRGGBB",
        // "#AARRGGBB" or a named color.
        ForegroundColorSpan  colorSpan = new ForegroundColorSpan (Color.parseColor(color));
        //Spannable.SPAN_EXCLUSIVE_INCLUSIVE 表示在字符串开始后结束的地方包含字符串
        spannableString.setSpan(colorSpan, start, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * 改变TextView特定位置字体颜色
     * @param color  要变化的颜色值
     * @param text   完整的字符串
     * @param start  变化颜色的起始值
     *
     * return SpannableString
     */
    public static SpannableString colorChangeEnd(String color , String text, int start ){
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan  colorSpan = new ForegroundColorSpan (Color.parseColor(color));
        //Spannable.SPAN_EXCLUSIVE_INCLUSIVE 表示在字符串开始后结束的地方包含字符串
        spannableString.setSpan(colorSpan, start, spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }
}
