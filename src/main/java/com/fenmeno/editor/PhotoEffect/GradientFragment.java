/*
 * Applies effects to a square GPUImageView showing CommonUtilities.bitmap: a bottom menu opens a
 * curve, gradient, light or Ies panel, and a pick replaces the view's filter. Gradient and light
 * entries are parsed from two JSON assets into static bean lists. For the bean at a position,
 * doMasking and doMaskingLens build a GPUImageFilterGroup of optional grayscale and blends whose
 * overlays are same-index drawables faded to the bean's opacity. The view, group, lists, context
 * and panel Counter are static, so the public static methods work only after onCreateView has run.
 * Confirm saves the captured render as a JPEG and opens FinalImageActivity.
 */
package com.fenmeno.editor.PhotoEffect;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.fenmeno.editor.PhotoEffect.activity.GradientActivity;
import com.fenmeno.editor.PhotoEffect.adapter.GradientAdapter;
import com.fenmeno.editor.PhotoEffect.adapter.LanceAdapter;
import com.fenmeno.editor.PhotoEffect.adapter.ScreenAdapter;
import com.fenmeno.editor.PhotoEffect.adapter.ScreenAdapter1;
import com.fenmeno.editor.R;
import com.fenmeno.editor.Utils.AppPrefs;
import com.fenmeno.editor.Utils.ArrayDataList;
import com.fenmeno.editor.Utils.CommonUtilities;
import com.fenmeno.editor.activities.FinalImageActivity;
import com.fenmeno.editor.activities.MainActivity;
import com.fenmeno.editor.bean.Data_Model;
import com.fenmeno.editor.bean.LenceBeans;
import com.fenmeno.editor.bean.PosterizeBeans;
import com.fenmeno.editor.courveFilters.EffectService;
import com.fenmeno.editor.courveFilters.FilterAdapter;
import com.fenmeno.editor.courveFilters.FilterEffect;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageAddBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorDodgeBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDarkenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDifferenceBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDivideBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExclusionBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageHardLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLinearBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLuminosityBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageMultiplyBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageScreenBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSoftLightBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSubtractBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

import org.json.JSONArray;
import org.json.JSONObject;

public class GradientFragment extends Fragment implements View.OnClickListener {
    /**
     * Asset read by loadJSONFromAsset; each entry of its "Masks" array becomes one PosterizeBeans
     * in arrayList, in file order.
     */
    private final static String DEF_JSON_FILE = "def.json";
    /**
     * recyclerView and recyclerView2 get their adapters in BindData. recycler_view is one list
     * shared by the gradient and light panels, and binddata swaps its adapter each time one of
     * those panels opens.
     */
    static RecyclerView recyclerView, recyclerView2, recycler_view;
    /**
     * Gradient beans in the order of def.json's "Masks" array. The masking task reads the bean at
     * a position and the drawable at the same position of ArrayDataList.arrayList, so both lists
     * must stay aligned by index. Being static, it is rebuilt by every FindControls.
     */
    public static ArrayList<PosterizeBeans> arrayList;
    /**
     * Light beans from def1.json. The lens task pairs index i here with index i of
     * ArrayDataList.arrayListLance for the lens overlay and of ArrayDataList.arrayListgrad for the
     * effect overlay.
     */
    public static ArrayList<LenceBeans> arrayListLenseFlare;
    /**
     * Single render target for curve picks, both masking tasks and ApplyFilter. setFilter replaces
     * the view's previous filter, so the view shows only the last applied curve or group, never a
     * curve and a group together.
     */
    private static GPUImageView GPUImageViewCroppedImage;
    public static AppPrefs appPrefs;
    /**
     * AllBlendFilters creates the first group. Each masking task replaces it with a fresh one,
     * even when nothing ends up applied, and ApplyFilter adds its two blends to whichever group is
     * current.
     */
    public static GPUImageFilterGroup filterGroup;
    /**
     * Filled by BindData from ArrayDataList.getColor and ArrayDataList.getIes. An existing list is
     * cleared and refilled rather than replaced, so anyone holding the reference sees the new
     * contents.
     */
    public static ArrayList<Data_Model> arrayListcolor;
    public static ArrayList<Data_Model> arrayListies;
    public static int currentLens = -1;
    public static int currentGradient = -1;
    /**
     * Overlay for the screen blend in ApplyFilter. If it is still null at that call, ApplyFilter
     * decodes the first drawable of ArrayDataList.getIes into it; a non-null value set elsewhere
     * is used as is.
     */
    public static Bitmap blendImage = null;
    /**
     * onClick sets this to "Gradient" or "Lences" and passes it to binddata. The starting value
     * matches neither case there, so on its own it binds nothing.
     */
    public static String Value = "ColorBlend";
    /**
     * Tracks which panel is open. 0 is the main menu, 1 is the curve list, 2 is recycler_view
     * showing gradients or lights, and 3 is the IES panel. onClick and ManageBackPress both depend
     * on these values.
     */
    public static int Counter = 0;
    /**
     * Curve picks call displayAds before incrementing this. Starting at 1, the banner is requested
     * on the second distinct pick only (AddCounter 2); after that the count moves past 2 and no
     * more requests follow. Being static, it is not reset by a new fragment in the same process.
     */
    public static int AddCounter = 1;
    /**
     * Header confirm button. onClick swaps its drawable and, depending on Counter, either saves or
     * closes the open panel.
     */
    public static ImageView imgButtonImage;
    /**
     * Horizontal list of tone curve previews, shown while Counter is 1.
     */
    static HListView curveList;
    /**
     * LL_Main_Menu is swapped with curveList or recycler_view for panels 1 and 2; LL_IES is the
     * panel shown while Counter is 3.
     */
    static LinearLayout LL_Main_Menu, LL_IES;
    /**
     * Swapped with LL_IES for panel 3. This is a different container from the LL_Main_Menu that
     * panels 1 and 2 replace.
     */
    static LinearLayout MainMenu;
    /**
     * Created once by AllBlendFilters and kept across ApplyFilter calls, which only change their
     * bitmaps. colorBlendFilter takes CommonUtilities.BlurBitmapTemp and screenBlendFilter takes
     * blendImage.
     */
    static GPUImageColorBlendFilter colorBlendFilter;
    static GPUImageScreenBlendFilter screenBlendFilter;
    static RelativeLayout adViewContainer;
    /**
     * Activity stored by FindControls. Dialogs, resource decoding, animations, the toast and the
     * media store insert all go through it.
     */
    private static Activity mContext;
    private static RelativeLayout RL_GPU;
    /**
     * Each showProgress overwrites this reference, and dismissProgress dismisses whichever dialog
     * it holds one second after being called.
     */
    private static ProgressDialog progress;
    private static RelativeLayout FL_ImageFinal;
    /**
     * Screen size in pixels read in FindControls; the width sets both sides of RL_GPU.
     */
    int DisplayHeight, DisplayWidth;

    /**
     * Source for the curve previews handed to FilterAdapter; CurveImage sets it to
     * CommonUtilities.bitmap.
     */
    Bitmap smallImageBackgroud;
    LinearLayoutManager linearLayoutManager, linearLayoutManager1;
    List<FilterEffect> filters;
    LinearLayout toolbar_area, LL_Curve, LL_Gradient, LL_Ies, LL_Light;
    ImageView imgEdit;
    /**
     * One tone curve filter reused for every curve pick. Each pick reloads its curve data and sets
     * it on the view again.
     */
    GPUImageToneCurveFilter curveFilter;
    int PrevCurvePosition = 0;
    /**
     * Scratch field holding the JSON entry currently being parsed by either decoder.
     */
    JSONObject jsonObject;
    public static ImageView imgReset;
    /**
     * Preview lists for the Ies and colour strips. arrayListprev feeds ScreenAdapter in
     * recyclerView, and arrayListprev1 feeds ScreenAdapter1 in recyclerView2.
     */
    ArrayList<Data_Model> arrayListprev = null;
    ArrayList<Data_Model> arrayListprev1;

    /**
     * Shared by flyOut and flyIn, and each call overwrites it. Their listeners therefore act on
     * the Animation passed to them, not on this field.
     */
    private static Animation animation;


    public GradientFragment() {
        // Required empty public constructor
    }

    /**
     * Inflates the layout, wires the controls, then gives the GPU view CommonUtilities.bitmap
     * through Bitmap.createBitmap. FindControls must run before setImage, because it assigns
     * GPUImageViewCroppedImage and mContext.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.gradient_fragment_main, container, false);
        // Any exception here is only printed. The layout is still returned, possibly with some
        // controls unwired or no image shown.
        try {
            FindControls(rootView);
            HeaderControls(rootView);
            // A null CommonUtilities.bitmap makes createBitmap throw; the catch below swallows
            // that and leaves the view without an image.
            GPUImageViewCroppedImage.setImage(Bitmap.createBitmap(CommonUtilities.bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    /**
     * Sets up the header for this screen: the add button is hidden, and the confirm button and the
     * Done area are shown. Only the confirm button gets a click handler here.
     */
    private void HeaderControls(View rootView) {
        ImageView imgButtonImageAdd = rootView.findViewById(R.id.imgButtonAdd);
        imgButtonImageAdd.setVisibility(View.GONE);

        imgButtonImage = rootView.findViewById(R.id.imgButtonImage);
        imgButtonImage.setVisibility(View.VISIBLE);

        // Exposed through the public static field; this class attaches no listener to it.
        imgReset = rootView.findViewById(R.id.imgReset);

        LinearLayout LL_Done = rootView.findViewById(R.id.LL_Done);
        LL_Done.setVisibility(View.VISIBLE);
        imgButtonImage.setOnClickListener(this);
    }

    /**
     * Sets up shared state in this order: context and prefs, screen size, the square GPU
     * container, the bean lists, JSON decoding, then the bottom menu. The bean lists must exist
     * before the decoders run, since they call size() and clear() on them. BottomMenuControls
     * comes last because it needs the controls and lists found here.
     */
    private void FindControls(View rootView) {
        try {
            mContext = getActivity();
            appPrefs = new AppPrefs(getActivity());

            // Size comes from the default display of the hosting activity's window, in pixels.
            Display display = getActivity().getWindowManager().getDefaultDisplay();
            DisplayWidth = display.getWidth();
            DisplayHeight = display.getHeight();

            imgEdit = rootView.findViewById(R.id.imgEdit);
            imgEdit.setOnClickListener(this);

            RL_GPU = rootView.findViewById(R.id.RL_GPU);
            RL_GPU.setDrawingCacheEnabled(true);
            RL_GPU.buildDrawingCache();

            adViewContainer = rootView.findViewById(R.id.adViewContainer);

            arrayList = new ArrayList<>();
            arrayListLenseFlare = new ArrayList<>();

            GPUImageViewCroppedImage = rootView.findViewById(R.id.GPUImageViewCroppedImage);
            FL_ImageFinal = rootView.findViewById(R.id.FL_ImageFinal);

            // The GPU container is made a square with the screen width as both sides, for example
            // 1080 x 1080 on a screen 1080 pixels wide. The saved image is captured from the view
            // inside it.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayWidth, DisplayWidth);
            RL_GPU.setLayoutParams(layoutParams);

            RL_GPU.setDrawingCacheEnabled(true);
            RL_GPU.buildDrawingCache();

            // Both JSON assets are decoded before any list adapter is created, so binddata later
            // finds arrayList and arrayListLenseFlare already filled.
            startDecodingLatestCurveData();
            loadJSONFromAssetLenseFlare();
            startDecodingLatestLenseFlareData();

            recycler_view = rootView.findViewById(R.id.recycler_view);

            BottomMenuControls(rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the menu containers and panels and registers this fragment as click handler for the
     * four menu tiles. It then prepares the curve list, the blend filters and the Ies strips.
     * curveList must be found before CurveImage uses it, and recyclerView and recyclerView2 before
     * BindData's delayed binding runs.
     */
    private void BottomMenuControls(View rootView) {
        try {
            LL_Main_Menu = rootView.findViewById(R.id.LL_Main_Menu);
            LL_Curve = rootView.findViewById(R.id.LL_Curve);
            LL_Gradient = rootView.findViewById(R.id.LL_Gradient);
            LL_Ies = rootView.findViewById(R.id.LL_Ies);
            LL_Light = rootView.findViewById(R.id.LL_Light);
            MainMenu = rootView.findViewById(R.id.MainMenu);
            TextView txtHeader = rootView.findViewById(R.id.txtHeaderName);
            txtHeader.setText("Photo Effect");
            LL_IES = rootView.findViewById(R.id.LL_IES);
            curveList = rootView.findViewById(R.id.curve_List);

            LL_Curve.setOnClickListener(this);
            LL_Gradient.setOnClickListener(this);
            LL_Ies.setOnClickListener(this);
            LL_Light.setOnClickListener(this);

            // Curve descriptors from the shared EffectService. Item i of curveList maps to
            // filters.get(i) when a pick loads its curve resource.
            filters = EffectService.getInst().getLocalFilters();
            CurveImage();

            recyclerView = rootView.findViewById(R.id.recyclerView);
            recyclerView2 = rootView.findViewById(R.id.recyclerView2);

            // Creates colorBlendFilter, screenBlendFilter and the first filterGroup; ApplyFilter
            // needs all three to be non-null.
            AllBlendFilters();
            BindData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebinds the shared recycler_view to the gradient or light list, each time with a new
     * horizontal layout manager and a new adapter. Any value other than "Gradient" or "Lences"
     * leaves the list as it was.
     */
    public void binddata(String value) {
        switch (value) {
            case "Gradient":
                GradientAdapter gradientAdapter = new GradientAdapter(arrayList, getActivity());
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                recycler_view.setLayoutManager(linearLayoutManager);
                recycler_view.setAdapter(gradientAdapter);
                break;
            case "Lences":
                LanceAdapter lanceAdapter = new LanceAdapter(arrayListLenseFlare, getActivity());
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                recycler_view.setLayoutManager(linearLayoutManager1);
                recycler_view.setAdapter(lanceAdapter);
                break;
        }
    }

    //region Curve
    public void CurveImage() {
        // Prepares the curve panel: a fresh tone curve filter, the preview source bitmap, then the
        // list adapter. filters must already be loaded, since the adapter is built from it.
        curveFilter = new GPUImageToneCurveFilter();
        smallImageBackgroud = CommonUtilities.bitmap;
        initCurveFilterToolBar();
    }

    /**
     * Fills curveList with one preview per filter. Picking an item other than the selected one
     * applies that curve to the view.
     */
    private void initCurveFilterToolBar() {
        final FilterAdapter adapter = new FilterAdapter(getActivity(), filters, smallImageBackgroud);
        curveList.setAdapter(adapter);

        curveList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the item that is already selected does nothing, so repeated taps neither
                // reload the curve nor count toward the ad.
                if (adapter.getSelectFilter() != position) {
                    adapter.setSelectFilter(position);
                    PrevCurvePosition = position;
                    // Loads curve data from the raw resource named by the filter at this position
                    // into the reused filter, replacing the previous curve.
                    curveFilter.setFromCurveFileInputStream(
                            getResources().openRawResource(
                                    filters.get(position).getFilterfileRaw()
                            )
                    );
                    // Replaces whatever the view showed, including a gradient, light or Ies group,
                    // with this curve alone.
                    GPUImageViewCroppedImage.setFilter(curveFilter);
                    displayAds();
                    AddCounter++;
                }
            }
        });
    }
    //endregion

    public String loadJSONFromAsset() {
        // Reads the whole def.json asset into a UTF-8 string. The buffer is sized by available()
        // and filled by a single read; any IOException returns null.
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open(DEF_JSON_FILE);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Refills arrayList from def.json's "Masks" array. Each key is read in its own try, so a
     * missing key leaves that bean field unset while the bean is still added in order. This keeps
     * positions aligned with ArrayDataList.arrayList. A failure to read or parse the file lands in
     * the outer catch, leaving the list empty or holding only the entries added before the
     * failure.
     */
    public void startDecodingLatestCurveData() {
        JSONArray elementArray;
        try {
            if (arrayList.size() > 0)
                arrayList.clear();
            JSONObject rootObject = new JSONObject(loadJSONFromAsset());
            elementArray = rootObject.getJSONArray("Masks");
            for (int i = 0; i < elementArray.length(); i++) {
                jsonObject = elementArray.getJSONObject(i);
                PosterizeBeans tempObject = new PosterizeBeans();
                try {
                    tempObject.setMaskName(jsonObject.getString("MaskName"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    tempObject.setGrayScale(jsonObject.getString("GrayScale"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    tempObject.setEffect(jsonObject.getString("Effect"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    tempObject.setOpacity(jsonObject.getString("Opacity"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                arrayList.add(tempObject);
            }
            Log.e("Size : ", "" + arrayList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the progress dialog, then one second later starts the task that builds and applies the
     * gradient group for this position. The Handler binds to the calling thread's Looper, so the
     * caller must be a thread that has one, such as the UI thread.
     */
    public static void doMasking(int position) throws IOException {
        try {
            showProgress();
            final int finalPosition = position;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        new finalGPUAssignAsyncTask(finalPosition).execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the gradient effect for one bean. doInBackground does nothing, so all the work,
     * including drawable decoding and opacity changes, runs in onPostExecute on the UI thread.
     */
    public static class finalGPUAssignAsyncTask extends AsyncTask<Void, Void, Void> {

        int position = 0;
        PosterizeBeans currentBean;

        public finalGPUAssignAsyncTask(int position) {
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // A fresh group replaces the shared one before anything is known to apply. Even when
            // nothing is added, a later ApplyFilter starts from this empty group.
            filterGroup = new GPUImageFilterGroup();
            // position must be a valid index of arrayList; this line sits outside every try in the
            // method.
            currentBean = arrayList.get(position);

            boolean flag = false;

            try {
                // Grayscale is added first, so any blend below works on the desaturated image. A
                // null GrayScale throws inside this try and is skipped.
                if (currentBean.getGrayScale().equals("ON")) {
                    flag = true;

                    // Saturation 0 removes all colour from the image.
                    GPUImageSaturationFilter grayscaleFilter = new GPUImageSaturationFilter(0);

                    filterGroup.addFilter(grayscaleFilter);
                }
            } catch (Exception e) {
            }

            try {
                // Effect names are matched exactly and case-sensitively. Each block tests a
                // different name, so at most one blend is added per bean. A null Effect makes
                // every test throw, each caught by its own block.
                if (currentBean.getEffect().equals("Screen")) {
                    // flag is set before the drawable is decoded and the opacity parsed. If either
                    // throws, the group is still applied, just without this blend.
                    flag = true;
                    // The overlay is the drawable at the same position in ArrayDataList.arrayList.
                    Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayList.get(position).getImage());

                    GPUImageScreenBlendFilter overScreenOverlayFilter = new GPUImageScreenBlendFilter();

                    // Opacity is a percentage mapped to 0..255 with integer division: 50 gives
                    // 12750 / 100 = 127, and 100 gives 255. A non-numeric value throws
                    // NumberFormatException and skips this blend.
                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = (op * 255) / 100;

                    // Fades the overlay's alpha to op before it becomes the blend's second image.
                    Bitmap finalBitmap = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(finalBitmap);

                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {}

            try {
                // "Difference" follows the same steps as the Screen block, with a difference
                // blend.
                if (currentBean.getEffect().equals("Difference")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayList.get(position).getImage());

                    GPUImageDifferenceBlendFilter overScreenOverlayFilter = new GPUImageDifferenceBlendFilter();

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = (op * 255) / 100;

                    Bitmap finalBitmap = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(finalBitmap);

                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {}

            try {
                // "ColorBurn" is spelled without a space, unlike "Color Dodge", and the JSON value
                // must match that spelling.
                if (currentBean.getEffect().equals("ColorBurn")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayList.get(position).getImage());

                    GPUImageColorBurnBlendFilter overScreenOverlayFilter = new GPUImageColorBurnBlendFilter();

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = (op * 255) / 100;

                    Bitmap finalBitmap = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(finalBitmap);

                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {}

            try {
                // "Color Dodge", "Hard Light", "Linear Burn" and "Soft light" (lower-case l)
                // contain spaces. Their JSON Effect values must match them exactly.
                if (currentBean.getEffect().equals("Color Dodge")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayList.get(position).getImage());

                    GPUImageColorDodgeBlendFilter overScreenOverlayFilter = new GPUImageColorDodgeBlendFilter();

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = (op * 255) / 100;

                    Bitmap finalBitmap = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(finalBitmap);

                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {}

            try {
                if (currentBean.getEffect().equals("Darken")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayList.get(position).getImage());

                    GPUImageDarkenBlendFilter overScreenOverlayFilter = new GPUImageDarkenBlendFilter();

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = (op * 255) / 100;

                    Bitmap finalBitmap = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(finalBitmap);

                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {}

            try {
                if (currentBean.getEffect().equals("Dissolve")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayList.get(position).getImage());

                    GPUImageDissolveBlendFilter overScreenOverlayFilter = new GPUImageDissolveBlendFilter();

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = (op * 255) / 100;

                    Bitmap finalBitmap = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(finalBitmap);

                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {}

            try {
                if (currentBean.getEffect().equals("Exclusion")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayList.get(position).getImage());

                    GPUImageExclusionBlendFilter overScreenOverlayFilter = new GPUImageExclusionBlendFilter();

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = (op * 255) / 100;

                    Bitmap finalBitmap = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(finalBitmap);

                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {}

            try {
                if (currentBean.getEffect().equals("Hard Light")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayList.get(position).getImage());

                    GPUImageHardLightBlendFilter overScreenOverlayFilter = new GPUImageHardLightBlendFilter();

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = (op * 255) / 100;

                    Bitmap finalBitmap = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(finalBitmap);

                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {}

            try {
                if (currentBean.getEffect().equals("Lighten")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayList.get(position).getImage());

                    GPUImageLightenBlendFilter overScreenOverlayFilter = new GPUImageLightenBlendFilter();

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = (op * 255) / 100;

                    Bitmap finalBitmap = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(finalBitmap);

                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {}

            try {
                if (currentBean.getEffect().equals("Add")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayList.get(position).getImage());

                    GPUImageAddBlendFilter overScreenOverlayFilter = new GPUImageAddBlendFilter();

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = (op * 255) / 100;

                    Bitmap finalBitmap = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(finalBitmap);

                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {}

            try {
                if (currentBean.getEffect().equals("Divide")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayList.get(position).getImage());

                    GPUImageDivideBlendFilter overScreenOverlayFilter = new GPUImageDivideBlendFilter();

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = (op * 255) / 100;

                    Bitmap finalBitmap = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(finalBitmap);

                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {}

            try {
                if (currentBean.getEffect().equals("Multiply")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayList.get(position).getImage());

                    GPUImageMultiplyBlendFilter overScreenOverlayFilter = new GPUImageMultiplyBlendFilter();

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = (op * 255) / 100;

                    Bitmap finalBitmap = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(finalBitmap);

                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {}

            try {
                if (currentBean.getEffect().equals("Overlay")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayList.get(position).getImage());

                    GPUImageOverlayBlendFilter overScreenOverlayFilter = new GPUImageOverlayBlendFilter();

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = (op * 255) / 100;

                    Bitmap finalBitmap = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(finalBitmap);

                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {}

            try {
                // equals matches only the exact string "Color", so a "ColorBurn" entry never
                // reaches this block.
                if (currentBean.getEffect().equals("Color")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayList.get(position).getImage());

                    GPUImageColorBlendFilter overScreenOverlayFilter = new GPUImageColorBlendFilter();

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = (op * 255) / 100;

                    Bitmap finalBitmap = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(finalBitmap);

                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {}

            try {
                if (currentBean.getEffect().equals("Hue")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayList.get(position).getImage());

                    GPUImageHueBlendFilter overScreenOverlayFilter = new GPUImageHueBlendFilter();

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = (op * 255) / 100;

                    Bitmap finalBitmap = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(finalBitmap);

                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {}

            try {
                if (currentBean.getEffect().equals("Saturation")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayList.get(position).getImage());

                    GPUImageSaturationBlendFilter overScreenOverlayFilter = new GPUImageSaturationBlendFilter();

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = (op * 255) / 100;

                    Bitmap finalBitmap = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(finalBitmap);

                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {}

            try {
                if (currentBean.getEffect().equals("Luminosity")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayList.get(position).getImage());

                    GPUImageLuminosityBlendFilter overScreenOverlayFilter = new GPUImageLuminosityBlendFilter();

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = (op * 255) / 100;

                    Bitmap finalBitmap = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(finalBitmap);

                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {}

            try {
                if (currentBean.getEffect().equals("Linear Burn")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayList.get(position).getImage());

                    GPUImageLinearBurnBlendFilter overScreenOverlayFilter = new GPUImageLinearBurnBlendFilter();

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = (op * 255) / 100;

                    Bitmap finalBitmap = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(finalBitmap);

                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {}

            try {
                if (currentBean.getEffect().equals("Soft light")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayList.get(position).getImage());

                    GPUImageSoftLightBlendFilter overScreenOverlayFilter = new GPUImageSoftLightBlendFilter();

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = (op * 255) / 100;

                    Bitmap finalBitmap = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(finalBitmap);

                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {}

            try {

                if (currentBean.getEffect().equals("Subtract")) {
                    flag = true;
                    Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayList.get(position).getImage());

                    GPUImageSubtractBlendFilter overScreenOverlayFilter = new GPUImageSubtractBlendFilter();

                    int op = Integer.parseInt(currentBean.getOpacity());
                    op = (op * 255) / 100;

                    Bitmap finalBitmap = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(finalBitmap);

                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {}

            // The view gets the new group only when grayscale or a blend was matched; otherwise it
            // keeps its previous filter.
            if (flag) {
                try {
                    GPUImageViewCroppedImage.setFilter(filterGroup);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs whatever the outcome, closing the dialog one second later.
            dismissProgress();
        }
    }

    /**
     * Creates the two reusable blends and a first group for ApplyFilter; BottomMenuControls calls
     * it during view setup.
     */
    public void AllBlendFilters() {
        colorBlendFilter = new GPUImageColorBlendFilter();
        screenBlendFilter = new GPUImageScreenBlendFilter();
        filterGroup = new GPUImageFilterGroup();
    }

    //region Apply Filters
    public static void ApplyFilter() {
        // Applies the Ies screen blend and the colour blend together. Any missing bitmap is first
        // filled with the first drawable of its array, so a call before any choice shows those
        // defaults.
        if (blendImage == null) {
            blendImage = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.getIes[0]);
        }

        // BlurBitmapTemp is shared through CommonUtilities; a value already set elsewhere is kept.
        if (CommonUtilities.BlurBitmapTemp == null) {
            CommonUtilities.BlurBitmapTemp = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.getColor[0]);
        }

        // Both filters are added to the shared filterGroup once; a later call only gives them new
        // bitmaps. A group that doMasking or doMaskingLens put in its place gets them again.
        screenBlendFilter.setBitmap(blendImage);
        colorBlendFilter.setBitmap(CommonUtilities.BlurBitmapTemp);
        if (!filterGroup.getFilters().contains(screenBlendFilter)) {
            filterGroup.addFilter(screenBlendFilter);
            filterGroup.addFilter(colorBlendFilter);
        }
        GPUImageViewCroppedImage.setFilter(filterGroup);
    }
    //endregion

    //region Bind Data with Adapter
    public void BindData() {
        // Rebuilds the four Data_Model lists from the ArrayDataList arrays, then binds the preview
        // strips later on the handler. Existing lists are cleared rather than replaced, so each
        // call leaves one entry per array element instead of appending duplicates.
        if (arrayListies == null) {
            arrayListies = new ArrayList<>();
        } else {
            arrayListies.clear();
        }

        if (arrayListcolor == null) {
            arrayListcolor = new ArrayList<>();
        } else {
            arrayListcolor.clear();
        }

        if (arrayListprev == null) {
            arrayListprev = new ArrayList<>();
        } else {
            arrayListprev.clear();
        }

        if (arrayListprev1 == null) {
            arrayListprev1 = new ArrayList<>();
        } else {
            arrayListprev1.clear();
        }

        for (int anImg : ArrayDataList.getIes) {
            arrayListies.add(new Data_Model(anImg));
        }

        for (int anImg : ArrayDataList.getColor) {
            arrayListcolor.add(new Data_Model(anImg));
        }

        for (int anImg : ArrayDataList.getIesPrev) {
            arrayListprev.add(new Data_Model(anImg));
        }

        for (int anImg : ArrayDataList.getColorPrev) {
            arrayListprev1.add(new Data_Model(anImg));
        }

        // Layout managers and adapters are set 500 ms later on the calling thread's Looper, not
        // during this call.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                recyclerView2.setLayoutManager(linearLayoutManager);

                linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(linearLayoutManager1);

                ScreenAdapter1 screenAdapterTemp1 = new ScreenAdapter1(arrayListprev1, getActivity());
                recyclerView2.setAdapter(screenAdapterTemp1);

                ScreenAdapter screenAdapterTemp = new ScreenAdapter(arrayListprev, getActivity());
                recyclerView.setAdapter(screenAdapterTemp);
            }
        }, 500);
    }
    //endregion

    public static void displayAds() {
        // Loads one smart banner into adViewContainer, but only when AddCounter is 2. The ad view
        // joins the layout only in onAdLoaded, after the container is cleared, so a failed load
        // leaves the container unchanged.
        if (AddCounter == 2) {
            try {
                final AdView adView = new AdView(mContext);
                adView.setAdSize(AdSize.SMART_BANNER);
                adView.setAdUnitId(CommonUtilities.AM_BANNER_ON_HOME);
                // Every request registers CommonUtilities.TestDeviceID as a test device.
                AdRequest adRequest = new AdRequest.Builder()
                        .addTestDevice(CommonUtilities.TestDeviceID)
                        .build();
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        try {
                            adViewContainer.removeAllViews();
                            adViewContainer.addView(adView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the confirm button and the four menu tiles. Each tile sets Counter to its panel and
     * swaps the menu out for that panel. The confirm button saves when no panel is open and
     * otherwise swaps the open panel back.
     */
    @Override
    public void onClick(View v) {
        // Every click first sets the confirm icon to ic_true; the confirm-button branch then
        // overrides it with ic_next.
        imgButtonImage.setImageResource(R.drawable.ic_true);
        switch (v.getId()) {
            case R.id.imgButtonImage:
                imgButtonImage.setImageResource(R.drawable.ic_next);
                if (Counter == 0) {
                    // Counter 0 means the main menu is showing, so the button saves the current
                    // render.
                    new SaveImage().execute();
                } else {
                    // These are separate ifs: once one branch sets Counter to 0, the later tests
                    // fail, so a tap closes only one panel.
                    if (Counter == 1) {
                        flyOut(curveList, LL_Main_Menu);
                        Counter = 0;
                    }

                    if (Counter == 2) {
                        flyOut(recycler_view, LL_Main_Menu);
                        Counter = 0;
                    }
                    if (Counter == 3) {
                        flyOut(LL_IES, MainMenu);
                        Counter = 0;
                    }
                }
                break;
            case R.id.LL_Curve:
                Counter = 1;
                flyOut(LL_Main_Menu, curveList);
                break;
            // Gradient and light both use panel number 2 and the shared recycler_view, so back and
            // confirm close either of them the same way.
            case R.id.LL_Gradient:
                Value = "Gradient";
                Counter = 2;
                binddata(Value);
                flyOut(LL_Main_Menu, recycler_view);
                break;
            case R.id.LL_Ies:
                Counter = 3;
                flyOut(MainMenu, LL_IES);
                break;
            // binddata runs before the animation, so the list already has the light adapter when
            // it slides in.
            case R.id.LL_Light:
                Value = "Lences";
                binddata(Value);
                Counter = 2;
                flyOut(LL_Main_Menu, recycler_view);
                break;
        }
    }

    /**
     * On the main menu (Counter 0) it asks for confirmation before leaving. In any panel it swaps
     * that panel out for its menu and resets Counter, without saving or undoing the applied
     * filter.
     */
    public static void ManageBackPress() {
        imgButtonImage.setImageResource(R.drawable.ic_next);
        switch (Counter) {
            case 0:
                SweetAlertDialog pDialog = new SweetAlertDialog(mContext, SweetAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("Are you sure?")
                        .setContentText("You want to Reset All Changes ...!")
                        .setCancelText("No")
                        .setConfirmText("Yes")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.cancel();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // Confirm leaves through GradientActivity.activity, starts
                                // MainActivity and plays the right-in/left-out transition; nothing
                                // is saved.
                                GradientActivity.activity.finish();
                                mContext.startActivity(new Intent(mContext, MainActivity.class));
                                GradientActivity.activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            }
                        })
                        .show();
                break;
            case 1:
                Counter = 0;
                flyOut(curveList, LL_Main_Menu);
                break;
            case 2:
                Counter = 0;
                flyOut(recycler_view, LL_Main_Menu);
                break;
            case 3:
                Counter = 0;
                flyOut(LL_IES, MainMenu);
                break;
        }
    }

    /**
     * Plays the outgoing animation on view. When it ends, view is hidden, and viewFlyIn gets the
     * incoming animation and is made visible. The swap waits for the animation to end rather than
     * happening at once.
     */
    public static void flyOut(final View view, final View viewFlyIn) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_back_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Clears the listener of the animation that ended, not of a newer one that a later
                // tap loaded into the shared static field.
                arg0.setAnimationListener(null);
                view.clearAnimation();
                view.setVisibility(View.GONE);
                flyIn(viewFlyIn);
                viewFlyIn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Plays the incoming animation on view and clears it when done; the caller sets the
     * visibility.
     */
    private static void flyIn(final View view) {
        animation = AnimationUtils.loadAnimation(mContext, R.anim.holder_bottom_fast);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                arg0.setAnimationListener(null);
                view.clearAnimation();
            }
        });
    }

    //region Other Function
    private class SaveImage extends AsyncTask<Object, Integer, String> {
        /**
         * Wraps the save: the dialog opens before, mergeAndSave runs on the worker thread, and the
         * dialog is dismissed after. Errors are only printed.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();
        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                mergeAndSave();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dismissProgress();
        }
    }

    /**
     * Captures the current GPU render, keeps it in CommonUtilities.FinalBitmap and passes it to
     * saveImageToSD under a random name. It runs on SaveImage's worker thread; the
     * InterruptedException that capture() declares is caught and printed.
     */
    public void mergeAndSave() {
        final Bitmap merged;
        Bitmap captureBitmap;
        merged = Bitmap.createBitmap(RL_GPU.getWidth(), RL_GPU.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            captureBitmap = GPUImageViewCroppedImage.capture();
            CommonUtilities.FinalBitmap = captureBitmap;
            // Produces a name such as photox_1234567.jpg, with the number drawn by
            // generateRandomName(1000000, 5000000).
            saveImageToSD(captureBitmap, "photox_" + generateRandomName(1000000, 5000000) + ".jpg", Bitmap.CompressFormat.JPEG);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Log.i("TAG", "Image Created");
    }

    /**
     * Returns a uniform integer in [LowerLimit, UpperLimit], both ends included. With 1000000 and
     * 5000000, nextInt(4000001) gives 0..4000000, and adding 1000000 gives 1000000..5000000.
     */
    private int generateRandomName(int LowerLimit, int UpperLimit) {
        Random r = new Random();
        return r.nextInt(UpperLimit - LowerLimit + 1) + LowerLimit;
    }

    /**
     * Writes bmp as filename into ChkPhoto/Gallery under external storage. On success it dismisses
     * the dialog, opens FinalImageActivity with the path, registers the file with MediaStore,
     * finishes GradientActivity.activity and returns the path. Write failures show a toast through
     * saveFailed and return an empty string; a NullPointerException anywhere is logged and also
     * returns an empty string.
     */
    public String saveImageToSD(Bitmap bmp, String filename, Bitmap.CompressFormat format) {
        try {
            FileOutputStream fos = null;

            String path1 = Environment.getExternalStorageDirectory().toString();

            // Save the Image
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The whole image is compressed into memory at quality 100 before any file is touched.
            bmp.compress(format, 100, bytes);
            // mkdirs creates ChkPhoto and Gallery as needed. A directory that cannot be created
            // shows up as FileNotFoundException when the stream is opened below.
            File file = new File(path1 + "/ChkPhoto/Gallery/");
            if (!file.exists()) {
                file.mkdirs();
            }
            final File file2 = new File(file, filename);
            try {
                // A creation error is only printed; opening the stream below still creates or
                // truncates the file.
                file2.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                fos = new FileOutputStream(file2);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // saveFailed posts its toast to the UI thread because this method runs on
                // SaveImage's worker thread.
                return saveFailed();
            }
            try {
                fos.write(bytes.toByteArray());
                fos.close();
                Log.e("Success", "Final Image Saved - " + filename);
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
                return saveFailed();
            }

            // progress is the static dialog from showProgress. SaveImage.onPostExecute later calls
            // dismissProgress too, which catches the dismiss of a dialog that is already closed.
            if (progress.isShowing())
                progress.dismiss();

            CommonUtilities.FinalBitmap = bmp;

            // "FinalURI" carries a plain file path, built the same way as the saved file.
            Intent intent = new Intent(getActivity(), FinalImageActivity.class);
            intent.putExtra("FinalURI", "" + path1 + "/ChkPhoto/Gallery/" + filename);
            startActivity(intent);

            // Insert into the database
            ContentValues image = new ContentValues();

            image.put(MediaStore.Images.Media.TITLE, filename);
            image.put(MediaStore.Images.Media.DISPLAY_NAME, filename);
            image.put(MediaStore.Images.Media.DESCRIPTION, filename);
            // DATE_ADDED is in seconds, hence the division of the millisecond clock by 1000.
            image.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
            image.put(MediaStore.Images.Media.DATE_TAKEN, "");
            image.put(MediaStore.Images.Media.DATE_MODIFIED, "");
            image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            image.put(MediaStore.Images.Media.ORIENTATION, 0);
            File parent = file2.getParentFile();
            String path = parent.toString().toLowerCase();
            String name = parent.getName().toLowerCase();

            // Bucket id and name follow the parent folder: the hashCode of its lower-cased path
            // and its lower-cased name, here "gallery".
            image.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
            image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
            // The length is read after the stream is closed, so it is the number of bytes actually
            // written.
            image.put(MediaStore.Images.Media.SIZE, file2.length());
            image.put(MediaStore.Images.ImageColumns.DATA, file2.getAbsolutePath());

            // Registers the file in the external image collection so gallery apps can list it.
            mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

            // Finishes the editor activity after FinalImageActivity has been started.
            GradientActivity.activity.finish();
            return file2.getPath();
        } catch (NullPointerException e) {
            Log.e("error", "SAve to disk");
        }
        return "";
    }

    /** Tells the user, on the UI thread, that the image was not written; returns no path. */
    private String saveFailed() {
        mContext.runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(mContext, "Image not saved", Toast.LENGTH_SHORT).show();
            }
        });
        return "";
    }
    //endregion

    public static Bitmap adjustOpacity(Bitmap bitmap, int opacity) {

        // Returns bitmap with each pixel's alpha scaled by opacity / 255. Only the low 8 bits of
        // opacity are used, so a value of 306 acts as 50.
        Bitmap mutableBitmap;

        // A mutable input is changed in place and returned. An immutable one is first copied into
        // a mutable ARGB_8888 bitmap, since a Canvas can only draw into a mutable bitmap.
        if (bitmap.isMutable()) {
            mutableBitmap = bitmap;
        } else {
            mutableBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }

        Canvas canvas = new Canvas(mutableBitmap);
        // Builds a colour with alpha equal to opacity and zero RGB: 153 gives 0x99000000.
        int colour = (opacity & 0xFF) << 24;
        // DST_IN keeps the destination pixels and multiplies them by the source alpha. With
        // opacity 153, a fully opaque pixel ends with alpha 153.
        canvas.drawColor(colour, PorterDuff.Mode.DST_IN);
        return mutableBitmap;
    }

    /**
     * Opens a new modal "Please Wait" dialog that neither back nor outside touches can close, and
     * replaces the static progress reference.
     */
    public static void showProgress() {
        progress = new ProgressDialog(mContext);
        progress.setMessage("Please Wait ...");
        progress.setIndeterminate(false);
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);
        progress.show();
    }

    /**
     * Dismisses the dialog that progress references one second from now, on the calling thread's
     * Looper. Errors, such as a dialog already dismissed, are ignored.
     */
    public static void dismissProgress() {
        try {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        progress.dismiss();
                    } catch (Exception e) {
                    }
                }
            }, 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //region Lense Flare
    private final static String DEF_JSON_FILE1 = "def1.json";

    /**
     * Same reading steps as loadJSONFromAsset, for def1.json; returns null on IOException.
     */
    public String loadJSONFromAssetLenseFlare() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open(DEF_JSON_FILE1);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Refills arrayListLenseFlare from def1.json's "Masks" array; each bean also gets Lens,
     * LensEffect and LensOpacity. Per-key tries keep a bean with missing keys in its place, so
     * positions stay aligned with the lens drawable lists.
     */
    public void startDecodingLatestLenseFlareData() {
        JSONArray elementArray;
        try {
            if (arrayListLenseFlare.size() > 0)
                arrayListLenseFlare.clear();
            JSONObject rootObject = new JSONObject(loadJSONFromAssetLenseFlare());
            elementArray = rootObject.getJSONArray("Masks");
            for (int i = 0; i < elementArray.length(); i++) {
                jsonObject = elementArray.getJSONObject(i);
                LenceBeans tempObject = new LenceBeans();
                try {
                    tempObject.setMaskName(jsonObject.getString("MaskName"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    tempObject.setGrayScale(jsonObject.getString("GrayScale"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    tempObject.setEffect(jsonObject.getString("Effect"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    tempObject.setOpacity(jsonObject.getString("Opacity"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    tempObject.setLens(jsonObject.getString("Lens"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    tempObject.setLensEffect(jsonObject.getString("LensEffect"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    tempObject.setLensOpacity(jsonObject.getString("LensOpacity"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                arrayListLenseFlare.add(tempObject);
            }
            Log.e("Size : ", "" + arrayListLenseFlare.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same delayed start as doMasking, launching the lens task for this position after one second.
     */
    public static void doMaskingLens(int position) throws IOException {
        try {
            showProgress();
            final int finalPosition = position;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        new finalGPUAssignAsyncTaskLens(finalPosition).execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the light effect for one bean: an optional lens overlay, then optional grayscale,
     * then at most one blend chosen by Effect. It all runs in onPostExecute on the UI thread.
     */
    public static class finalGPUAssignAsyncTaskLens extends AsyncTask<Void, Void, Void> {

        int position = 0;
        LenceBeans lenceBeans;

        public finalGPUAssignAsyncTaskLens(int position) {
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A fresh group replaces the shared one before anything is known to apply, as in the
            // gradient task.
            filterGroup = new GPUImageFilterGroup();
            lenceBeans = arrayListLenseFlare.get(position);

            boolean flag = false;

            try {
                // The lens overlay is added for any LensEffect other than "Normal", in any letter
                // case, and it is always a screen blend. A null LensEffect throws, and the overlay
                // is skipped.
                if (!lenceBeans.getLensEffect().equalsIgnoreCase("Normal")) {
                    flag = true;
                    // The lens drawable comes from ArrayDataList.arrayListLance at the same
                    // position.
                    Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListLance.get(position).getImage());
                    GPUImageScreenBlendFilter overScreenOverlayFilter = new GPUImageScreenBlendFilter();
                    // The lens overlay is scaled by LensOpacity; the effect blends below use
                    // Opacity. 60 gives 60 * 255 / 100 = 153.
                    int op = Integer.parseInt(lenceBeans.getLensOpacity());
                    op = (op * 255) / 100;
                    Bitmap finalBitmap = adjustOpacity(b, op);
                    overScreenOverlayFilter.setBitmap(finalBitmap);
                    filterGroup.addFilter(overScreenOverlayFilter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                try {
                    // Grayscale comes after the lens overlay here, so the lens colours are
                    // desaturated as well.
                    if (lenceBeans.getGrayScale().equals("ON")) {
                        flag = true;

                        GPUImageSaturationFilter grayscaleFilter = new GPUImageSaturationFilter(0);

                        filterGroup.addFilter(grayscaleFilter);
                    }
                } catch (Exception e) {
                }

                try {
                    if (lenceBeans.getEffect().equals("Screen")) {
                        flag = true;
                        // Effect blends here take their drawable from ArrayDataList.arrayListgrad
                        // rather than ArrayDataList.arrayList, and use Opacity rather than
                        // LensOpacity.
                        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListgrad.get(position).getImage());

                        GPUImageScreenBlendFilter overScreenOverlayFilter = new GPUImageScreenBlendFilter();

                        int op = Integer.parseInt(lenceBeans.getOpacity());
                        op = (op * 255) / 100;

                        Bitmap finalBitmap = adjustOpacity(b, op);
                        overScreenOverlayFilter.setBitmap(finalBitmap);

                        filterGroup.addFilter(overScreenOverlayFilter);
                    }
                } catch (Exception e) {
                }

                try {
                    if (lenceBeans.getEffect().equals("Difference")) {
                        flag = true;
                        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListgrad.get(position).getImage());

                        GPUImageDifferenceBlendFilter overScreenOverlayFilter = new GPUImageDifferenceBlendFilter();

                        int op = Integer.parseInt(lenceBeans.getOpacity());
                        op = (op * 255) / 100;

                        Bitmap finalBitmap = adjustOpacity(b, op);
                        overScreenOverlayFilter.setBitmap(finalBitmap);

                        filterGroup.addFilter(overScreenOverlayFilter);
                    }
                } catch (Exception e) {}

                try {
                    if (lenceBeans.getEffect().equals("ColorBurn")) {
                        flag = true;
                        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListgrad.get(position).getImage());

                        GPUImageColorBurnBlendFilter overScreenOverlayFilter = new GPUImageColorBurnBlendFilter();

                        int op = Integer.parseInt(lenceBeans.getOpacity());
                        op = (op * 255) / 100;

                        Bitmap finalBitmap = adjustOpacity(b, op);
                        overScreenOverlayFilter.setBitmap(finalBitmap);

                        filterGroup.addFilter(overScreenOverlayFilter);
                    }
                } catch (Exception e) {}

                try {
                    if (lenceBeans.getEffect().equals("Color Dodge")) {
                        flag = true;
                        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListgrad.get(position).getImage());

                        GPUImageColorDodgeBlendFilter overScreenOverlayFilter = new GPUImageColorDodgeBlendFilter();

                        int op = Integer.parseInt(lenceBeans.getOpacity());
                        op = (op * 255) / 100;

                        Bitmap finalBitmap = adjustOpacity(b, op);
                        overScreenOverlayFilter.setBitmap(finalBitmap);

                        filterGroup.addFilter(overScreenOverlayFilter);
                    }
                } catch (Exception e) {}

                try {
                    if (lenceBeans.getEffect().equals("Darken")) {
                        flag = true;
                        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListgrad.get(position).getImage());

                        GPUImageDarkenBlendFilter overScreenOverlayFilter = new GPUImageDarkenBlendFilter();

                        int op = Integer.parseInt(lenceBeans.getOpacity());
                        op = (op * 255) / 100;

                        Bitmap finalBitmap = adjustOpacity(b, op);
                        overScreenOverlayFilter.setBitmap(finalBitmap);

                        filterGroup.addFilter(overScreenOverlayFilter);
                    }
                } catch (Exception e) {}

                try {
                    if (lenceBeans.getEffect().equals("Dissolve")) {
                        flag = true;
                        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListgrad.get(position).getImage());

                        GPUImageDissolveBlendFilter overScreenOverlayFilter = new GPUImageDissolveBlendFilter();

                        int op = Integer.parseInt(lenceBeans.getOpacity());
                        op = (op * 255) / 100;

                        Bitmap finalBitmap = adjustOpacity(b, op);
                        overScreenOverlayFilter.setBitmap(finalBitmap);

                        filterGroup.addFilter(overScreenOverlayFilter);
                    }
                } catch (Exception e) {}

                try {
                    if (lenceBeans.getEffect().equals("Exclusion")) {
                        flag = true;
                        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListgrad.get(position).getImage());

                        GPUImageExclusionBlendFilter overScreenOverlayFilter = new GPUImageExclusionBlendFilter();

                        int op = Integer.parseInt(lenceBeans.getOpacity());
                        op = (op * 255) / 100;

                        Bitmap finalBitmap = adjustOpacity(b, op);
                        overScreenOverlayFilter.setBitmap(finalBitmap);

                        filterGroup.addFilter(overScreenOverlayFilter);
                    }
                } catch (Exception e) {}

                try {
                    if (lenceBeans.getEffect().equals("Hard Light")) {
                        flag = true;
                        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListgrad.get(position).getImage());

                        GPUImageHardLightBlendFilter overScreenOverlayFilter = new GPUImageHardLightBlendFilter();

                        int op = Integer.parseInt(lenceBeans.getOpacity());
                        op = (op * 255) / 100;

                        Bitmap finalBitmap = adjustOpacity(b, op);
                        overScreenOverlayFilter.setBitmap(finalBitmap);

                        filterGroup.addFilter(overScreenOverlayFilter);
                    }
                } catch (Exception e) {}

                try {
                    if (lenceBeans.getEffect().equals("Lighten")) {
                        flag = true;
                        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListgrad.get(position).getImage());

                        GPUImageLightenBlendFilter overScreenOverlayFilter = new GPUImageLightenBlendFilter();

                        int op = Integer.parseInt(lenceBeans.getOpacity());
                        op = (op * 255) / 100;

                        Bitmap finalBitmap = adjustOpacity(b, op);
                        overScreenOverlayFilter.setBitmap(finalBitmap);

                        filterGroup.addFilter(overScreenOverlayFilter);
                    }
                } catch (Exception e) {}

                try {
                    if (lenceBeans.getEffect().equals("Add")) {
                        flag = true;
                        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListgrad.get(position).getImage());

                        GPUImageAddBlendFilter overScreenOverlayFilter = new GPUImageAddBlendFilter();

                        int op = Integer.parseInt(lenceBeans.getOpacity());
                        op = (op * 255) / 100;

                        Bitmap finalBitmap = adjustOpacity(b, op);
                        overScreenOverlayFilter.setBitmap(finalBitmap);

                        filterGroup.addFilter(overScreenOverlayFilter);
                    }
                } catch (Exception e) {}

                try {
                    if (lenceBeans.getEffect().equals("Divide")) {
                        flag = true;
                        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListgrad.get(position).getImage());

                        GPUImageDivideBlendFilter overScreenOverlayFilter = new GPUImageDivideBlendFilter();

                        int op = Integer.parseInt(lenceBeans.getOpacity());
                        op = (op * 255) / 100;

                        Bitmap finalBitmap = adjustOpacity(b, op);
                        overScreenOverlayFilter.setBitmap(finalBitmap);

                        filterGroup.addFilter(overScreenOverlayFilter);
                    }
                } catch (Exception e) {}

                try {
                    if (lenceBeans.getEffect().equals("Multiply")) {
                        flag = true;
                        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListgrad.get(position).getImage());

                        GPUImageMultiplyBlendFilter overScreenOverlayFilter = new GPUImageMultiplyBlendFilter();

                        int op = Integer.parseInt(lenceBeans.getOpacity());
                        op = (op * 255) / 100;

                        Bitmap finalBitmap = adjustOpacity(b, op);
                        overScreenOverlayFilter.setBitmap(finalBitmap);

                        filterGroup.addFilter(overScreenOverlayFilter);
                    }
                } catch (Exception e) {}

                try {
                    if (lenceBeans.getEffect().equals("Overlay")) {
                        flag = true;
                        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListgrad.get(position).getImage());

                        GPUImageOverlayBlendFilter overScreenOverlayFilter = new GPUImageOverlayBlendFilter();

                        int op = Integer.parseInt(lenceBeans.getOpacity());
                        op = (op * 255) / 100;

                        Bitmap finalBitmap = adjustOpacity(b, op);
                        overScreenOverlayFilter.setBitmap(finalBitmap);

                        filterGroup.addFilter(overScreenOverlayFilter);
                    }
                } catch (Exception e) {}

                try {
                    if (lenceBeans.getEffect().equals("Color")) {
                        flag = true;
                        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListgrad.get(position).getImage());

                        GPUImageColorBlendFilter overScreenOverlayFilter = new GPUImageColorBlendFilter();

                        int op = Integer.parseInt(lenceBeans.getOpacity());
                        op = (op * 255) / 100;

                        Bitmap finalBitmap = adjustOpacity(b, op);
                        overScreenOverlayFilter.setBitmap(finalBitmap);

                        filterGroup.addFilter(overScreenOverlayFilter);
                    }
                } catch (Exception e) {}

                try {
                    if (lenceBeans.getEffect().equals("Hue")) {
                        flag = true;
                        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListgrad.get(position).getImage());

                        GPUImageHueBlendFilter overScreenOverlayFilter = new GPUImageHueBlendFilter();

                        int op = Integer.parseInt(lenceBeans.getOpacity());
                        op = (op * 255) / 100;

                        Bitmap finalBitmap = adjustOpacity(b, op);
                        overScreenOverlayFilter.setBitmap(finalBitmap);

                        filterGroup.addFilter(overScreenOverlayFilter);
                    }
                } catch (Exception e) {}

                try {
                    if (lenceBeans.getEffect().equals("Saturation")) {
                        flag = true;
                        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListgrad.get(position).getImage());

                        GPUImageSaturationBlendFilter overScreenOverlayFilter = new GPUImageSaturationBlendFilter();

                        int op = Integer.parseInt(lenceBeans.getOpacity());
                        op = (op * 255) / 100;

                        Bitmap finalBitmap = adjustOpacity(b, op);
                        overScreenOverlayFilter.setBitmap(finalBitmap);

                        filterGroup.addFilter(overScreenOverlayFilter);
                    }
                } catch (Exception e) {}

                try {
                    if (lenceBeans.getEffect().equals("Luminosity")) {
                        flag = true;
                        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListgrad.get(position).getImage());

                        GPUImageLuminosityBlendFilter overScreenOverlayFilter = new GPUImageLuminosityBlendFilter();

                        int op = Integer.parseInt(lenceBeans.getOpacity());
                        op = (op * 255) / 100;

                        Bitmap finalBitmap = adjustOpacity(b, op);
                        overScreenOverlayFilter.setBitmap(finalBitmap);

                        filterGroup.addFilter(overScreenOverlayFilter);
                    }
                } catch (Exception e) {}

                try {
                    if (lenceBeans.getEffect().equals("Linear Burn")) {
                        flag = true;
                        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListgrad.get(position).getImage());

                        GPUImageLinearBurnBlendFilter overScreenOverlayFilter = new GPUImageLinearBurnBlendFilter();

                        int op = Integer.parseInt(lenceBeans.getOpacity());
                        op = (op * 255) / 100;

                        Bitmap finalBitmap = adjustOpacity(b, op);
                        overScreenOverlayFilter.setBitmap(finalBitmap);

                        filterGroup.addFilter(overScreenOverlayFilter);
                    }
                } catch (Exception e) {}

                try {
                    if (lenceBeans.getEffect().equals("Soft light")) {
                        flag = true;
                        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListgrad.get(position).getImage());

                        GPUImageSoftLightBlendFilter overScreenOverlayFilter = new GPUImageSoftLightBlendFilter();

                        int op = Integer.parseInt(lenceBeans.getOpacity());
                        op = (op * 255) / 100;

                        Bitmap finalBitmap = adjustOpacity(b, op);
                        overScreenOverlayFilter.setBitmap(finalBitmap);

                        filterGroup.addFilter(overScreenOverlayFilter);
                    }
                } catch (Exception e) {}

                try {
                    if (lenceBeans.getEffect().equals("Subtract")) {
                        flag = true;
                        Bitmap b = BitmapFactory.decodeResource(mContext.getResources(), ArrayDataList.arrayListgrad.get(position).getImage());

                        GPUImageSubtractBlendFilter overScreenOverlayFilter = new GPUImageSubtractBlendFilter();

                        int op = Integer.parseInt(lenceBeans.getOpacity());
                        op = (op * 255) / 100;

                        Bitmap finalBitmap = adjustOpacity(b, op);
                        overScreenOverlayFilter.setBitmap(finalBitmap);

                        filterGroup.addFilter(overScreenOverlayFilter);
                    }
                } catch (Exception e) {}

                // Applied only if some filter matched. Unlike the gradient task, a failure in
                // setFilter is caught by the outer try.
                if (flag) {
                    GPUImageViewCroppedImage.setFilter(filterGroup);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Closes the dialog one second later in every case.
            dismissProgress();
        }
    }
    //endregion
}
