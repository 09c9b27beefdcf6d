/*
 * Adapts an SDK native ad to the mediation layer's MediationNativeAd. The mediation side drives it
 * through call(), which dispatches on an integer key to bind views, read video size, URL, duration
 * and cover, report bid results, or release the ad. The forwarder listeners keep a reference back
 * to this object and report SDK events through its notify methods. When useCustomVideo is set,
 * binding goes through ThreadUtils.runOnMainThread and value reads run as submitted tasks with a
 * 500 ms wait, falling back on failure. Key 8109 clears ksNativeAd, after which reads that need it
 * return fallbacks.
 */
package ks.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.msdk.adapter.ks.R_2;
import com.bytedance.sdk.openadsdk.mediation.MediationApiLog;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.bridge.MediationAdLoaderImpl;
import com.bytedance.sdk.openadsdk.mediation.bridge.native_ad.MediationNativeAd;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationAdSlotValueSet;
import com.bytedance.sdk.openadsdk.mediation.bridge.valueset.MediationValueUtil;
import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import videodata.KsAdHolder;
import provider.KsCallbackProvider;

public final class KsMediationNativeAd extends MediationNativeAd {
    /**
     * Listener handed to registerViewForInteraction when views are bound.
     */
    public NativeAdInteractionAdapter adListener;
    /**
     * Selects the threaded path in call(): binding is passed to ThreadUtils.runOnMainThread, and
     * width, height, URL and llsid are read through NativeAdValueCallable tasks.
     */
    public boolean useCustomVideo;
    /**
     * The underlying SDK ad. It is nulled by key 8109, so code that uses it checks it for null
     * first.
     */
    public KsNativeAd ksNativeAd;
    /**
     * Context used for the video view under key 6164 and the logo bitmap under key 8267; when it
     * is null, both keys return their fallback.
     */
    public Context context;
    /**
     * Slot settings. createVideoView reads the mute flag from it without a null check, so it must
     * be set before a video view is built.
     */
    public MediationAdSlotValueSet slotValues;
    public ApkDownloadForwarder downloadListener;
    public VideoPlayForwarder videoPlayListener;


    public KsMediationNativeAd(MediationAdLoaderImpl mediationAdLoader, Bridge bridge) {
        super(mediationAdLoader, bridge);
    }

    public ValueSet values() {
        return null;
    }

    /**
     * Turns sound on exactly when the slot is not muted, e.g. isMuted() true gives
     * setVideoSoundEnable(false). Returns null when there is no context or the ad is gone.
     */
    public final View createVideoView(Context context) {
        if (context != null && this.ksNativeAd != null) {
            KSAdVideoPlayConfigImpl kSAdVideoPlayConfigImpl = new KSAdVideoPlayConfigImpl();
            kSAdVideoPlayConfigImpl.setVideoSoundEnable(!this.slotValues.isMuted());
            return this.ksNativeAd.getVideoView(context, kSAdVideoPlayConfigImpl);
        }
        return null;
    }

    /**
     * Registers click views with the SDK and fills the logo slot from the ad's source logo URL.
     * Unless custom video with a non-empty URL is in use, it then puts a fresh SDK video view into
     * the media slot. It returns right after registration when there is no binder, no ad or no
     * logo URL.
     */
    public final void bindView(Context context, ViewGroup viewGroup, List clickViews, List creativeViews, MediationViewBinder mediationViewBinder) {
        // Creative views are appended to the click list, so both respond to clicks. This changes
        // the caller's list and happens only when both lists are non-null.
        if (!(clickViews == null || creativeViews == null)) {
            clickViews.addAll(creativeViews);
        }
        // viewGroup is required: it supplies the fallback context and is dereferenced below.
        if (context == null) {
            context = viewGroup.getContext();
        }
        if (this.ksNativeAd != null) {
            this.ksNativeAd.registerViewForInteraction(viewGroup, clickViews, this.adListener);
        }
        if (mediationViewBinder != null && this.ksNativeAd != null && this.ksNativeAd.getAdSourceLogoUrl(1) != null) {
            ImageView imageView;
            View findViewById = viewGroup.findViewById(mediationViewBinder.logoLayoutId);
            if (findViewById != null) {
                // 0 is View.VISIBLE.
                findViewById.setVisibility(0);
                // A ViewGroup slot is emptied and gets a new ImageView; an ImageView slot is
                // loaded in place. Any other view type is only made visible.
                if (findViewById instanceof ViewGroup) {
                    ViewGroup logoContainer = (ViewGroup) findViewById;
                    logoContainer.removeAllViews();
                    imageView = new ImageView(context);
                    new ImageLoadTask(imageView).execute(new String[]{this.ksNativeAd.getAdSourceLogoUrl(1)});
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    logoContainer.addView(imageView, -1, -1);
                } else if (findViewById instanceof ImageView) {
                    imageView = (ImageView) findViewById;
                    new ImageLoadTask(imageView).execute(new String[]{this.ksNativeAd.getAdSourceLogoUrl(1)});
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            }
            // With custom video and a video URL, the media slot is left untouched.
            if (isUseCustomVideo() && this.ksNativeAd != null && !TextUtils.isEmpty(this.ksNativeAd.getVideoUrl())) {
                return;
            }
        } else {
            return;
        }
        // Casting to FrameLayout throws for any other view type; a missing id gives null, which is
        // skipped below.
        ViewGroup mediaContainer = (FrameLayout) viewGroup.findViewById(mediationViewBinder.mediaViewId);
        if (this.ksNativeAd != null && mediaContainer != null) {
            View createVideoView = createVideoView(context);
            if (createVideoView != null) {
                removeSelfFromParent(createVideoView);
                // The container is emptied so the new video view is its only child, added with -1
                // (MATCH_PARENT) for both width and height.
                mediaContainer.removeAllViews();
                mediaContainer.addView(createVideoView, -1, -1);
            }
        }
    }

    /**
     * Dispatches on key i and takes its inputs from valueSet. A branch either returns its value
     * directly or falls through to MediationValueUtil.checkClassType(cls), which is the default
     * result for the requested class.
     */
    public Object call(int i, ValueSet valueSet, Class cls) {
        long bidEcpm;
        long loseBidEcpm;
        // 绑定视图
        if (i == 8159) {
            Activity activity = (Activity) valueSet.objectValue(20033, Activity.class);
            ViewGroup viewGroup = (ViewGroup) valueSet.objectValue(8067, ViewGroup.class);
            List clickViews = (List) valueSet.objectValue(8068, List.class);
            List creativeViews = (List) valueSet.objectValue(8069, List.class);
            Bridge bridge = (Bridge) valueSet.objectValue(8071, Bridge.class);
            // Without custom video, binding runs on the calling thread. Otherwise it is wrapped in
            // a BindViewTask with kind 0 for the main thread.
            if (!this.useCustomVideo) {
                bindView(activity, viewGroup, clickViews, creativeViews, KsAdUtils.toViewBinder(bridge));
            } else {
                ThreadUtils.runOnMainThread(new BindViewTask(this, activity, viewGroup, clickViews, creativeViews, bridge, 0));
            }
        // 视频宽度
        } else if (i == 8161) {
            Integer width = null;
            if (this.useCustomVideo) {
                try {
                    // Waits at most 500 ms. A timeout or a task failure is printed and the width
                    // falls back to 0.
                    width = (Integer) ThreadUtils.submitTask(new NativeAdValueCallable(this, 0)).get(500, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (width == null) {
                    width = Integer.valueOf(0);
                }
                return width;
            }
            // Direct read; the result is 0 once the ad has been released.
            if (this.ksNativeAd != null) {
                width = Integer.valueOf(this.ksNativeAd.getVideoWidth());
            }
            if (width == null) {
                width = Integer.valueOf(0);
            }
            return width;
        // 视频高度
        } else if (i == 8162) {
            Integer height = null;
            if (this.useCustomVideo) {
                try {
                    height = (Integer) ThreadUtils.submitTask(new NativeAdValueCallable(this, 1)).get(500, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (height == null) {
                    height = Integer.valueOf(0);
                }
                return height;
            }
            if (this.ksNativeAd != null) {
                height = Integer.valueOf(this.ksNativeAd.getVideoHeight());
            }
            if (height == null) {
                height = Integer.valueOf(0);
            }
            return height;
        // 视频地址
        } else if (i == 8163) {
            // The empty default is kept when the task times out or fails, or when neither branch
            // runs.
            String videoUrl = "";
            if (this.useCustomVideo) {
                try {
                    videoUrl = (String) ThreadUtils.submitTask(new NativeAdValueCallable(this, 2)).get(500, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (isUseCustomVideo() && this.ksNativeAd != null) {
                videoUrl = this.ksNativeAd.getVideoUrl();
            }
            return String.valueOf(videoUrl);
        } else if (i == 8164) {
            Object provider = isUseCustomVideo() ? new KsCallbackProvider(this, 4) : null;
            return provider;
        } else if (i == 8320) {
            // Under the same condition as key 8164, the SDK ad is wrapped in a KsAdHolder.
            // Otherwise the call falls through to the default.
            if (isUseCustomVideo() && this.ksNativeAd != null) {
                KsAdHolder ksAdHolder = new KsAdHolder();
                ksAdHolder.nativeAd = this.ksNativeAd;
                return ksAdHolder;
            }
        // 销毁
        } else if (i == 8109) {
            // The video listener is detached before the reference is dropped, so later keys see no
            // ad.
            if (this.ksNativeAd != null) {
                this.ksNativeAd.setVideoPlayListener(null);
                this.ksNativeAd = null;
            }
        } else if (i == 8120) {
            boolean noAd;
            // True once the ad is absent, e.g. after key 8109.
            if (this.ksNativeAd == null) {
                noAd = true;
            } else {
                noAd = false;
            }
            return noAd;
        // llsid
        } else if (i == 8147) {
            String llsid = null;
            // Unlike width and height, a timeout here returns null rather than a fallback value.
            if (this.useCustomVideo) {
                try {
                    llsid = (String) ThreadUtils.submitTask(new NativeAdValueCallable(this, 3)).get(500, TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return llsid;
            }
            return getLlsid();
        // 竞价失败上报
        } else if (i == 8144) {
            // The map under key 8006 supplies the failure code, win ecpm, adn type and adn name.
            // These are packed into an AdExposureFailedReason and sent to the SDK only while the
            // ad still exists.
            if (KsAdUtils.shouldReportLose(this.ksNativeAd)) {
                Map map = (Map) valueSet.objectValue(8006, Map.class);
                androidx.media3.container.a_2.v("-------ks_bid_lose --------- map = ", map);
                if (map != null) {
                    int failureCode = KsAdUtils.getFailureCode(map);
                    int winEcpm = KsAdUtils.getWinEcpm(map);
                    int adnType = KsAdUtils.getAdnType(map);
                    String adnName = KsAdUtils.getAdnName(map);
                    MediationApiLog.i("-------ks_bid_lose --------- bidEcpm = " + winEcpm + " failureCode = " + failureCode);
                    if (this.ksNativeAd != null) {
                        AdExposureFailedReason adExposureFailedReason = new AdExposureFailedReason();
                        adExposureFailedReason.setWinEcpm(winEcpm);
                        adExposureFailedReason.setAdnType(adnType);
                        adExposureFailedReason.setAdnName(adnName);
                        this.ksNativeAd.reportAdExposureFailed(failureCode, adExposureFailedReason);
                    }
                }
            }
        // 竞价成功上报
        } else if (i == 8142) {
            // Reads bid and lose-bid ecpm from the map under key 8006 and passes both to
            // setBidEcpm.
            if (KsAdUtils.shouldReportWin(this.ksNativeAd)) {
                Map winMap = (Map) valueSet.objectValue(8006, Map.class);
                androidx.media3.container.a_2.v("-------ks_bid_win --------- map = ", winMap);
                if (winMap != null) {
                    bidEcpm = KsAdUtils.getBidEcpm(winMap);
                    loseBidEcpm = KsAdUtils.getLoseBidEcpm(winMap);
                    MediationApiLog.i(androidx.media3.container.a_2.m("-------ks_bid_win --------- bidEcpm = ",
                            bidEcpm, " loseBidEcpm = ").append(loseBidEcpm).toString());
                    if (this.ksNativeAd != null) {
                        this.ksNativeAd.setBidEcpm(bidEcpm, loseBidEcpm);
                    }
                }
            }
        // 视频视图
        } else if (i == 6164) {
            // Uses the stored context, not one from valueSet.
            if (this.context != null) {
                View mediaView = createVideoView(this.context);
                return mediaView;
            }
            return null;
        // 视频时长
        } else if (i == 8268) {
            if (this.ksNativeAd != null) {
                // Returned as a Double; with no ad the call falls through to the default.
                return Double.valueOf(this.ksNativeAd.getVideoDuration());
            }
        // 视频封面
        } else if (i == 8269) {
            if (this.ksNativeAd != null) {
                // Cover fields are copied into a map under fixed keys. A missing cover or missing
                // ad falls through to the default.
                KsImage videoCoverImage = this.ksNativeAd.getVideoCoverImage();
                if (videoCoverImage != null) {
                    HashMap hashMap = new HashMap();
                    hashMap.put("video_img_url", videoCoverImage.getImageUrl());
                    hashMap.put("video_img_width", Integer.valueOf(videoCoverImage.getWidth()));
                    hashMap.put("video_img_height", Integer.valueOf(videoCoverImage.getHeight()));
                    hashMap.put("video_img_valid", Boolean.valueOf(videoCoverImage.isValid()));
                    return hashMap;
                }
            }
        // 平台 logo
        } else if (i == 8267 && context != null) {
            return BitmapFactory.decodeResource(context.getResources(), R_2.drawable.tt_ks_logo);
        }
        return MediationValueUtil.checkClassType(cls);
    }

    /**
     * Reads "llsid" from the SDK's media extra map and returns its string form. A missing ad, a
     * missing key, or any throwable (such as a null map) yields null.
     */
    public final String getLlsid() {
        String result;
        try {
            if (this.ksNativeAd != null) {
                Object llsid = this.ksNativeAd.getMediaExtraInfo().get("llsid");
                if (llsid != null) {
                    return llsid.toString();
                }
            }
            result = null;
        } catch (Throwable th) {
            result = null;
        }
        return result;
    }
}
