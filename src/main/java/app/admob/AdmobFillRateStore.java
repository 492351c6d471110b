/*
 * Keeps one AdmobFillRateInstance per request id and routes price queries and request outcomes to
 * it. The get and record methods share a lookup-or-create step that stores a new instance for an
 * unseen id. Each record method then passes the updated instance to AdReportHelper.saveFillRate.
 * onSeedChanged, synchronized on the store, acts only when the new seed differs from the one read
 * for the post id; it then puts the pre id's instance from AdReportHelper.getFillRate under the
 * post id. The int constructor makes the same field a list, and only the list methods use it.
 */
package app.admob;

import app.storage.MmkvStore;

import com.android.billingclient.api.AdReportHelper;
import com.facebook.appevents.DynamicSeedStore;
import com.jalvator.ads.admob.AdmobFillRateInstance;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds one AdmobFillRateInstance per post-request id in a map; other constructors reuse the same
 * field as a list, so each method assumes the matching kind.
 */
public final class AdmobFillRateStore {

    /**
     * Lazily created singleton; volatile so the double-checked read in getInstance never sees a
     * partly built object.
     */
    public static volatile app.admob.AdmobFillRateStore instance;

    /**
     * A Map of id to AdmobFillRateInstance after the no-arg constructor, an ArrayList after the
     * int constructor; every method casts it to one of the two.
     */
    public Object store;

    public AdmobFillRateStore() {
        this.store = new HashMap<String, Object>();
    }

    public static app.admob.AdmobFillRateStore getInstance() {
        if (instance == null) {
            synchronized (AdmobFillRateStore.class) {
                if (instance == null) {
                    instance = new app.admob.AdmobFillRateStore();
                }
            }
        }
        return instance;
    }

    public final synchronized void onSeedChanged(String preRequestId, String postRequestId, int newSeed) {
        // A missing key reads as 0, so a newSeed of 0 with nothing stored counts as unchanged and
        // the method returns early.
        int oldSeed = MmkvStore.getInt("key_dynamic_change_seed_" + postRequestId, 0);
        if (oldSeed == newSeed) {
            return;
        }
        DynamicSeedStore.saveSeed(preRequestId, newSeed);
        DynamicSeedStore.saveSeed(postRequestId, newSeed);
        // The post id's current instance has its prices cleared before the pre id's instance may
        // replace it below.
        clearPrice(postRequestId);
        // The stored state of the pre-request id is taken over by the post-request id
        AdmobFillRateInstance admobFillRateEntity = AdReportHelper.getFillRate(preRequestId);
        if (admobFillRateEntity != null) {
            ((Map) store).put(postRequestId, admobFillRateEntity);
        }
        // Runs after the put, so it clears whatever instance is still stored under the pre id in
        // this map, if any; it creates no new key.
        clearPrice(preRequestId);
    }

    /**
     * Clears prices only for an id already in the map; unlike the get and record methods, it never
     * creates an instance.
     */
    public final void clearPrice(String postRequestId) {
        if (((Map) store).containsKey(postRequestId)) {
            AdmobFillRateInstance dynamicPriceInstance = (AdmobFillRateInstance) ((Map) store).get(postRequestId);
            if (dynamicPriceInstance != null) {
                dynamicPriceInstance.clearPrice();
            }
        }
    }

    /**
     * Same lookup-or-create as the record methods; 0.01 comes back only when the id is present but
     * mapped to null.
     */
    public final double getHighPrice(String postRequestId) {
        AdmobFillRateInstance dynamicPriceInstance;
        if (((Map) store).containsKey(postRequestId)) {
            dynamicPriceInstance = (AdmobFillRateInstance) ((Map) store).get(postRequestId);
        } else {
            dynamicPriceInstance = new AdmobFillRateInstance(postRequestId);
            ((Map) store).put(postRequestId, dynamicPriceInstance);
        }
        if (dynamicPriceInstance != null) {
            return dynamicPriceInstance.getHighPriceSeg();
        }
        return 0.01;
    }

    public final double getMidPrice(String postRequestId, double highPrice) {
        AdmobFillRateInstance dynamicPriceInstance;
        if (((Map) store).containsKey(postRequestId)) {
            dynamicPriceInstance = (AdmobFillRateInstance) ((Map) store).get(postRequestId);
        } else {
            dynamicPriceInstance = new AdmobFillRateInstance(postRequestId);
            ((Map) store).put(postRequestId, dynamicPriceInstance);
        }
        if (dynamicPriceInstance != null) {
            // highPrice is passed through unchanged; the 0.01 fallback below applies as in
            // getHighPrice.
            double v = dynamicPriceInstance.getMidPriceSeg(highPrice);
            return v;
        }
        return 0.01;
    }

    public final void recordPaidSuccess(String postRequestId, double price) {
        AdmobFillRateInstance dynamicPriceInstance;
        if (((Map) store).containsKey(postRequestId)) {
            dynamicPriceInstance = (AdmobFillRateInstance) ((Map) store).get(postRequestId);
        } else {
            dynamicPriceInstance = new AdmobFillRateInstance(postRequestId);
            ((Map) store).put(postRequestId, dynamicPriceInstance);
        }
        if (dynamicPriceInstance != null) {
            // A new id gets its instance first, so even the first outcome for an id is recorded
            // and then handed to saveFillRate.
            dynamicPriceInstance.onPaidSuccess(price);
            AdReportHelper.saveFillRate(postRequestId, dynamicPriceInstance);
        }
    }

    public final void recordRequestFailed(String postRequestId, double highPrice) {
        AdmobFillRateInstance dynamicPriceInstance;
        if (((Map) store).containsKey(postRequestId)) {
            dynamicPriceInstance = (AdmobFillRateInstance) ((Map) store).get(postRequestId);
        } else {
            dynamicPriceInstance = new AdmobFillRateInstance(postRequestId);
            ((Map) store).put(postRequestId, dynamicPriceInstance);
        }
        if (dynamicPriceInstance != null) {
            dynamicPriceInstance.onRequestFailed(highPrice);
            AdReportHelper.saveFillRate(postRequestId, dynamicPriceInstance);
        }
    }

    public final void recordRequestSuccess(String postRequestId, double highPrice) {
        AdmobFillRateInstance dynamicPriceInstance;
        if (((Map) store).containsKey(postRequestId)) {
            dynamicPriceInstance = (AdmobFillRateInstance) ((Map) store).get(postRequestId);
        } else {
            dynamicPriceInstance = new AdmobFillRateInstance(postRequestId);
            ((Map) store).put(postRequestId, dynamicPriceInstance);
        }
        if (dynamicPriceInstance != null) {
            dynamicPriceInstance.onRequestSuccess(highPrice);
            AdReportHelper.saveFillRate(postRequestId, dynamicPriceInstance);
        }
    }

    /**
     * List mode: capacity only presizes the ArrayList, and the map methods throw
     * ClassCastException on such an instance.
     */
    public AdmobFillRateStore(int capacity) {
        this.store = new ArrayList<>(capacity);
    }

    public final void add2(Object element) {
        ((ArrayList) store).add(element);
    }

    /**
     * Appends the elements of an array, collection, iterable or iterator in iteration order; null
     * is ignored and any other type throws UnsupportedOperationException. Collection is tested
     * before Iterable because every Collection is also Iterable, and addAll copies in one step.
     */
    public final void spread(Object array) {
        if (array == null) {
            return;
        }
        // Matches only reference arrays; a primitive array such as int[] reaches the exception
        // branch. For a list of 3 and a two-element array, capacity is raised to 5 once before
        // copying.
        if (array instanceof Object[]) {
            Object[] elements = (Object[]) array;
            if (elements.length > 0) {
                ArrayList list = (ArrayList) store;
                list.ensureCapacity(list.size() + elements.length);
                Collections.addAll((ArrayList) store, elements);
            }
        } else if (array instanceof Collection<?>) {
            ((ArrayList) store).addAll((Collection) array);
        } else if (array instanceof Iterable<?>) {
            for (Object item : (Iterable) array) {
                ((ArrayList) store).add(item);
            }
        } else if (array instanceof Iterator<?>) {
            // The iterator is consumed, so the caller cannot walk it again afterwards.
            Iterator it = (Iterator) array;
            while (it.hasNext()) {
                Object item = it.next();
                ((ArrayList) store).add(item);
            }
        } else {
            throw new UnsupportedOperationException(new StringBuilder("Don't know how to spread ").append(array.getClass())
                    .toString());
        }
    }

    public final int size2() {
        return ((ArrayList) store).size();
    }

    public final Object[] toArray2(Object[] destination) {
        // Follows ArrayList.toArray: destination is filled and returned when it is large enough,
        // otherwise a new array of its runtime type is returned.
        return ((ArrayList) store).toArray(destination);
    }

}
