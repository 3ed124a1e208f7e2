// Stand-in for com.amap.api.services.help.Inputtips (AMap search SDK, not served here): tips are
// the known places whose name or address contains the keyword, those in the query's city first,
// delivered on the main thread.
package com.amap.api.services.help;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.standin.PlaceBook;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Context context;
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * Tips come only from the local PlaceBook, not from the AMap web service the SDK queries, so a
     * place missing from the book never appears and an unloaded book yields an error code instead
     * of a network lookup.
     */
    public void requestInputtipsAsyn() {
        final List<Tip> tips = new ArrayList<>();
        final int code;
        PlaceBook book = PlaceBook.get(context);
        String keyword = query == null || query.getKeyword() == null ? "" : query.getKeyword().trim();
        if (keyword.isEmpty()) {
            code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        } else if (!book.loaded) {
            code = AMapException.CODE_AMAP_CLIENT_UNKNOWN_ERROR;
        } else {
            List<Tip> others = new ArrayList<>();
            String city = query.getCity();
            for (PlaceBook.Place p : book.places) {
                if (!PlaceBook.matches(p.name, keyword) && !PlaceBook.matches(p.address, keyword)) continue;
                PlaceBook.Admin admin = book.admin(p.adCode);
                Tip tip = new Tip(p.id, p.name, p.address, new LatLonPoint(p.lat, p.lon),
                        admin.province + (admin.city.equals(admin.province) ? "" : admin.city) + admin.district, admin.adCode);
                boolean inCity = city != null && !city.isEmpty() && (PlaceBook.matches(admin.city, city)
                        || city.equals(admin.cityCode) || city.equals(admin.adCode));
                (inCity ? tips : others).add(tip);
            }
            tips.addAll(others);
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        PlaceBook.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetInputtips(tips, code);
            }
        });
    }
}
