/*
 * Shows one product's picture, name, promotion text, price and an HTML description whose embedded
 * images are downloaded separately. onCreate binds the views and, when the launching intent
 * carries extras, reads the "ID" extra and calls fetchDetail; the Retrofit callback stores the
 * returned map, and bindDetail fills the views from it. While parsing, Html.fromHtml asks
 * DetailImageGetter for each image. The getter returns a placeholder LevelListDrawable at once and
 * starts an ImageLoadTask that later swaps in the bitmap and re-sets the text. Every started task
 * is kept in imageTasks so onDestroy can cancel it.
 */
package com.landalix.jyh.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bumptech.glide.Glide;
import com.landalix.jyh.R;
import com.landalix.jyh.bean.ProductDetailBean;
import com.landalix.jyh.network.ApiFactory;
import com.landalix.jyh.network.ApiService;
import com.landalix.jyh.ui.widget.ActionSheetDialog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeView;
    private ImageView productPicView;
    private TextView productDesView;
    private TextView productDetailView;
    private String productId;
    /**
     * Set only by a successful fetch and read by bindDetail, so bindDetail must not run before the
     * response arrives.
     */
    private ProductDetailBean.MapBean detailMap;
    /**
     * Holds the activity itself, set in onCreate; ImageLoadTask casts it back to Activity to check
     * isFinishing.
     */
    private Context context;
    private TextView productPriceView;
    /**
     * Every image task started for the description; onDestroy cancels those not already cancelled
     * and then clears the list.
     */
    private List<AsyncTask<Object, Void, Bitmap>> imageTasks = new ArrayList<>();

    /**
     * Shows a one-item action sheet whose click does nothing; a touch outside dismisses it.
     */
    private void showMessage(String message) {
        ActionSheetDialog dialog = new ActionSheetDialog(context).initView();
        dialog.addItem(
                message,
                ActionSheetDialog.ItemColor.Black,
                new ActionSheetDialog.SheetClickListener() {
                    @Override
                    public void onClick(int which) {

                    }
                });
        dialog.setCancelableOnTouchOutside(true);
        dialog.show();
    }

    private void fetchDetail() {
        Map<String, String> map = new HashMap<>();
        // When the intent had no "ID" extra, productId is the empty string and is still sent,
        // because getString falls back to "".
        map.put("id", productId);
        map.put("token", "");
        map.put("channel", "2");
        map.put("version", "3.1.2");
        ApiService service = ApiFactory.createService(ApiService.class);
        Call<ProductDetailBean> call = service.fetchProductDetail(map);
        call.enqueue(new Callback<ProductDetailBean>() {
            @Override
            public void onFailure(Call<ProductDetailBean> call, Throwable t) {
                showMessage(getString(R.string.request_error));
            }

            @Override
            public void onResponse(Call<ProductDetailBean> call, Response<ProductDetailBean> response) {
                // A 2xx response that has a body but no map is treated like a failure and shows
                // the error message.
                if (response.isSuccessful() && response.body() != null && response.body().getMap() != null) {
                    detailMap = response.body().getMap();
                    bindDetail();
                } else {
                    showMessage(getString(R.string.request_error));
                }
            }
        });
    }

    private void bindDetail() {
        Glide.with(ProductDetailActivity.this)
                .load(detailMap.getInfo().getPrimaryPicUrl())
                .into(productPicView);
        productDesView.setText(detailMap.getInfo().getName() + "  " + detailMap.getInfo().getPromotionDesc());
        productPriceView.setText(detailMap.getInfo().getRetailPrice() + "");
        DetailImageGetter imageGetter = new DetailImageGetter();
        // Html.fromHtml calls the image getter synchronously for each img tag while it parses, so
        // every image task is started during this call.
        Spanned span = Html.fromHtml(detailMap.getInfo().getGoodsDesc(), imageGetter, null);
        productDetailView.setText(span);
    }

    private void initViews() {
        closeView = findViewById(R.id.iv_close);
        productPicView = findViewById(R.id.iv_product_pic);
        productDesView = findViewById(R.id.tv_product_des);
        productDetailView = findViewById(R.id.tv_product_detail);
        closeView.setOnClickListener(this);
        productPriceView = findViewById(R.id.tv_product_price);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_product_detail);
        initViews();
        // With no extras the screen stays empty and no request is made.
        if (getIntent() != null && getIntent().getExtras() != null) {
            productId = getIntent().getExtras().getString("ID", "");
            fetchDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) may interrupt a download in progress and prevents onPostExecute from
        // running, so no bitmap is applied after destroy.
        for (AsyncTask<Object, Void, Bitmap> imageTask : imageTasks) {
            if (!imageTask.isCancelled())
                imageTask.cancel(true);
        }
        imageTasks.clear();
        // Clearing the text drops the spans that hold the LevelListDrawables the tasks were
        // updating.
        productDetailView.setText("");
    }

    class DetailImageGetter implements Html.ImageGetter {
        /**
         * Read afresh on every call, so the width follows the current orientation.
         */
        public DisplayMetrics getScreenMetrics() {  //用于获得屏幕的宽度
            DisplayMetrics display = new DisplayMetrics(); //用来存放手机屏幕信息
            ProductDetailActivity.this.getWindowManager().getDefaultDisplay().getMetrics(display);

            return display;
        }

        @Override
        public Drawable getDrawable(String source) {
            // Level 0 shows the placeholder until the download adds level 1; the drawable returned
            // here is the same object the task later updates.
            LevelListDrawable levelListDrawable = new LevelListDrawable();
            Drawable placeholder = ProductDetailActivity.this.
                    getResources().getDrawable(R.drawable.icon_oil_not_buy);
            levelListDrawable.addLevel(0, 0, placeholder);
            // The placeholder box is screen-wide and as tall as the placeholder icon, reserving
            // space before the real image size is known.
            levelListDrawable.setBounds(0, 0, getScreenMetrics().widthPixels, placeholder.getIntrinsicHeight());
            // execute runs tasks on AsyncTask's default executor, so the images download one after
            // another.
            imageTasks.add(new ImageLoadTask().execute(source, levelListDrawable));
            return levelListDrawable;
        }

        class ImageLoadTask extends AsyncTask<Object, Void, Bitmap> {
            private LevelListDrawable levelDrawable;

            /**
             * Runs on the background thread and returns null when the activity is finishing or the
             * URL cannot be opened; showBitmap then only logs. The drawable is stored before the
             * stream is opened so showBitmap can reach it.
             */
            protected Bitmap downloadBitmap(Object... param) {
                if (((Activity) context).isFinishing()) {
                    cancel(true);
                    return null;
                }
                String source = (String) param[0];
                this.levelDrawable = (LevelListDrawable) param[1];
                InputStream in = null;
                try {
                    in = new URL(source).openStream();
                } catch (FileNotFoundException fe) {
                    fe.printStackTrace();
                    return null;
                } catch (MalformedURLException me) {
                    me.printStackTrace();
                    return null;
                } catch (IOException ie) {
                    ie.printStackTrace();
                    return null;
                }
                // decodeStream returns null for data it cannot decode, which also ends in the
                // empty-bitmap log.
                Bitmap bmp = BitmapFactory.decodeStream(in);
                try {
                    in.close();
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
                return bmp;
            }

            /**
             * Scales to the screen width while keeping the aspect ratio. For example, a 400x300
             * bitmap on a 1080 px wide screen gets height 300*1080/400 = 810; integer division
             * truncates any remainder.
             */
            public LevelListDrawable scaleDrawable(Context context, LevelListDrawable destDrawable, int oldWidth, int oldHeight) {
                int scaleWidth = getScreenMetrics().widthPixels;
                int scaleHeight = oldHeight * scaleWidth / oldWidth;

                destDrawable.setBounds(0, 0, scaleWidth, scaleHeight);
                return destDrawable;
            }

            protected void showBitmap(Bitmap bmp) {
                if (bmp != null) {
                    final BitmapDrawable d = new BitmapDrawable(bmp);
                    // Level 1 is added next to the placeholder and selected below, so the drawable
                    // switches from the icon to the downloaded image.
                    levelDrawable.addLevel(1, 1, d);
                    levelDrawable = scaleDrawable(context, levelDrawable, bmp.getWidth(), bmp.getHeight());
                    levelDrawable.setLevel(1);
                    productDetailView.invalidate();
                    // Re-setting the same text makes the TextView lay out again with the new
                    // drawable bounds; invalidate alone only redraws.
                    CharSequence t = productDetailView.getText();
                    Log.w("LoadImage", "isStilRun");
                    productDetailView.setText(t);
                } else {
                    Log.w("LoadImage", "is empty bitmap");
                }
            }

            @Override
            protected Bitmap doInBackground(Object... params) {
                return downloadBitmap(params);
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                // Runs on the main thread, which is why the views can be touched here.
                showBitmap(result);
            }
        }
    }
}
