/*
 * A banner item holding either a drawable resource id or an image URL, plus a title and a
 * viewType. Static helpers build banner lists and random color strings.
 */
package com.garrivel.smartmaintenance.bean;

import com.garrivel.smartmaintenance.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BannerBean {
    public String imageUrl;
    public Integer imageRes;
    public String title;
    public int viewType;

    /**
     * Leaves imageUrl null, and the other constructor leaves imageRes null, so each constructor
     * sets exactly one image source.
     */
    public BannerBean(Integer imageRes, String title, int viewType) {
        this.imageRes = imageRes;
        this.title = title;
        this.viewType = viewType;
    }

    public BannerBean(String imageUrl, String title, int viewType) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.viewType = viewType;
    }


    /**
     * 获取颜色列表
     */
    public static List<String> getColors(int count) {
        // A count of zero or less skips the loop and returns an empty list.
        List<String> colors = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            colors.add(getRandColor());
        }

        return colors;
    }

    public static List<BannerBean> getDefault() {
        List<BannerBean> banners = new ArrayList<>();
        // Builds one fallback banner from the bundled img_home_banner drawable, with view type 1.
        banners.add(new BannerBean((R.drawable.img_home_banner), "default", 1));
        return banners;
    }

    /**
     * 随机颜色
     */
    public static String getRandColor() {
        // A new Random is created on each call.
        Random random = new Random();
        String r, g, b;
        r = Integer.toHexString(random.nextInt(256)).toUpperCase();
        g = Integer.toHexString(random.nextInt(256)).toUpperCase();
        b = Integer.toHexString(random.nextInt(256)).toUpperCase();
        // toHexString drops leading zeros, so a channel value of 10 gives "A", which is padded to
        // "0A". This keeps the result at seven characters, for example "#0AFF3C".
        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;
        return "#" + r + g + b;
    }

    /**
     * 测试数据
     */
    public static List<BannerBean> getTestData() {
        // Five drawable-backed banners whose view types alternate 3, 1, 3, 1, 3.
        List<BannerBean> bannerBeans = new ArrayList<>();
        bannerBeans.add(new BannerBean((R.drawable.image7), "听风.赏雨", 3));
        bannerBeans.add(new BannerBean((R.drawable.image8), "迪丽热巴.迪力木拉提", 1));
        bannerBeans.add(new BannerBean((R.drawable.image9), "爱美.人间有之", 3));
        bannerBeans.add(new BannerBean((R.drawable.image10), "洋洋洋.气质篇", 1));
        bannerBeans.add(new BannerBean((R.drawable.image11), "生活的态度", 3));


        return bannerBeans;
    }
}
