/*
 * Loads face-shaping templates and beauty-item settings from JSON assets, and stores each
 * template's ShapeData and a single BeautyData in SharedPreferences by Java-serializing them and
 * Base64-encoding the bytes. The constructor fills the item-to-icon map and loads the stored
 * BeautyData, creating and saving a fresh one if none can be read. getAliBeautyFaceInfos and
 * getFaceInfos build TPFaceInfo entries whose current shape comes from storage, or else from the
 * JSON default, which is then saved. updateFaceInfo selects a template and pushes its current
 * shape to the compositor when one exists. saveShapeInfo and saveBeautyInfo write the selected
 * state back.
 */
package com.taobao.taopai.business.beautyfilter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.taobao.ihomed.R;
import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.beautysdk.ShapeData;
import com.taobao.taopai.business.session.Composition0;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FaceTemplateManager {

    public static final String BEAUTY_KEY = "beautydata";

    /**
     * Raw HashMap from the integer keys of tpfacebeauty.json to drawable ids, so reads need
     * Integer keys and a cast.
     */
    HashMap map = new HashMap();

    /**
     * SharedPreferences file names: shapeFile holds one entry per templateID, and beautyFile holds
     * one entry under BEAUTY_KEY.
     */
    public String shapeFile = "shapebean";
    public String beautyFile = "beautyfile";

    /**
     * Both template loaders append to this list and return it, so each call adds its entries to
     * those already present.
     */
    private List<TPFaceInfo> faceInfos;
    private TPFaceInfo currentFaceInfo;
    private BeautyData currentBeauty;

    private Context context;
    private final Composition0 compositor;
    /**
     * context must be non-null, because initBeautyInfo reads SharedPreferences during
     * construction; compositor may be null.
     */
    public FaceTemplateManager(Context context, Composition0 compositor){
        faceInfos = new ArrayList<>();
        this.context = context;
        this.compositor = compositor;
        initBeauty();
        initBeautyInfo();
    }

    /**
     * Every key in tpfacebeauty.json needs an entry here, because getAliBeautyitemInfos unboxes
     * the lookup and a null result throws NullPointerException, which its catches do not handle.
     */
    public void initBeauty(){
        map.put(2,R.drawable.taopai_face_facestrength1);
        map.put(1,R.drawable.taopai_face_facestrength2);
        map.put(3,R.drawable.taopai_face_facestrength3);
        map.put(6,R.drawable.taopai_face_headstrength);
        map.put(8,R.drawable.taopai_face_eyestrength);
        map.put(9,R.drawable.taopai_face_eyeangle);
        map.put(10,R.drawable.taopai_face_eyedist);
        map.put(14,R.drawable.taopai_face_nosestrength);
        map.put(15,R.drawable.taopai_face_nosewing);
        map.put(4,R.drawable.taopai_face_chin);
        map.put(18,R.drawable.taopai_face_mouthstrength);
    }

    /**
     * Stores the template that getShapeData and saveShapeInfo work on; when a compositor is set,
     * info must be non-null because its currentBShape is read.
     */
    public void updateFaceInfo(TPFaceInfo info){
        currentFaceInfo = info;
        if(compositor != null){
            compositor.updateShapeData(info.currentBShape);
        }
    }

    /**
     * getBeanFromSp returns null when nothing is stored or the data can't be deserialized, so the
     * new default is saved at once and later loads read it back.
     */
    public void initBeautyInfo(){
        currentBeauty = getBeanFromSp(context,beautyFile,BEAUTY_KEY);
        if(currentBeauty == null){
            currentBeauty = new BeautyData();
            currentBeauty.init();
            saveBean2Sp(context, currentBeauty, beautyFile,BEAUTY_KEY);
        }
    }


    public BeautyData getCurrentBeauty(){
        return currentBeauty;
    }

    /**
     * Returns the selected template's live currentBShape, so edits to it are what saveShapeInfo
     * later writes; the fallback is a fresh init'd object that is stored nowhere.
     */
    public ShapeData getShapeData(){
        ShapeData shapeData ;
        if(currentFaceInfo != null && currentFaceInfo.currentBShape != null){
            shapeData = currentFaceInfo.currentBShape;
        } else {
            shapeData = new ShapeData();
            shapeData.init();
        }
        return shapeData;
    }


    public void saveBeautyInfo(){
        if(currentBeauty != null){
            saveBean2Sp(context,currentBeauty,beautyFile,BEAUTY_KEY);
        }
    }

    public void saveShapeInfo(){
        if(currentFaceInfo != null){
            saveFaceInfo(currentFaceInfo);
        }
    }

    /**
     * The shape is keyed by templateID in shapeFile, the same key the template loaders read from.
     */
    public void saveFaceInfo(TPFaceInfo beaninfo){
        saveBean2Sp(context,beaninfo.currentBShape,shapeFile,beaninfo.templateID);
    }

    /**
     * Each top-level value that is a JSON object becomes an EditInfo, using its name, the icon
     * mapped from its key, and the key as an int; other values are skipped. A missing field ends
     * the scan with the entries added so far left in infos.
     */
    public void getAliBeautyitemInfos(ArrayList<FaceDetailEditAdapter.EditInfo> infos){
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getAssets().open("tpfacebeauty.json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line="";
            StringBuilder  result = new StringBuilder();
            // Lines are joined without separators, which leaves the JSON valid because line breaks
            // are only whitespace in it.
            while((line = bufReader.readLine()) != null)
                result.append(line);
            if(bufReader != null) bufReader.close();
            if(inputReader != null) inputReader.close();

            JSONObject jsonObject = new JSONObject(result.toString());
            Iterator<String> keysItr= jsonObject.keys();
            while(keysItr.hasNext())
            {
                String key = keysItr.next();
                Object value = jsonObject.get(key);
                if(value instanceof JSONObject){
                    JSONObject jsonvalue = (JSONObject)value;
                    String name = jsonvalue.getString("name");
                    String image = jsonvalue.getString("image");
                    String maxString = jsonvalue.getString("max");
                    String minString = jsonvalue.getString("min");
                    // A key that is not numeric throws NumberFormatException, which the
                    // IOException and JSONException catches do not handle.
                    int drawid = (int)map.get(Integer.parseInt(key));
                    FaceDetailEditAdapter.EditInfo info = new FaceDetailEditAdapter.EditInfo(name,drawid,100,0,Integer.parseInt(key));
                    infos.add(info);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Thumbnails are picked by an entry's position in the config array, so both loaders throw
     * ArrayIndexOutOfBoundsException for a config with more than nine entries.
     */
    private static int[] mFaceImg = {R.drawable.taopai_face_tpl_none,
            R.drawable.taopai_face_tpl_natural,
            R.drawable.taopai_face_tpl_babi_gz,
            R.drawable.taopai_face_tpl_wanghong,
            R.drawable.taopai_face_tpl_girl,
            R.drawable.taopai_face_tpl_modern_queen,
            R.drawable.taopai_face_tpl_tianxin,
            R.drawable.taopai_face_tpl_tongyan,
            R.drawable.taopai_face_tpl_goddess,};

    /**
     * Each array entry supplies tid, title, image and sub; sub builds the default shape through
     * setAMValueByIndex. On an IOException or JSONException, the shared list is still returned,
     * holding whatever entries were added before the failure.
     */
    public List<TPFaceInfo> getAliBeautyFaceInfos(){
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getAssets().open("tpfacebeautyconfig.json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line="";
            StringBuilder  result = new StringBuilder();
            while((line = bufReader.readLine()) != null)
                result.append(line);
            if(bufReader != null) bufReader.close();
            if(inputReader != null) inputReader.close();

            JSONArray jsonArray = new JSONArray(result.toString());
            for(int i = 0; i < jsonArray.length();i++){
                TPFaceInfo faceInfo = new TPFaceInfo();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                faceInfo.templateID = jsonObject.getString("tid");
                faceInfo.name = jsonObject.getString("title");
                faceInfo.image = jsonObject.getString("image");
                faceInfo.drawableId = mFaceImg[i];
                JSONArray sub = jsonObject.getJSONArray("sub");
                faceInfo.defaultBShape = initBeautyShape(sub,true);
                faceInfo.currentBShape = getBeanFromSp(context,shapeFile,faceInfo.templateID);
                if(faceInfo.currentBShape == null){
                    try {
                        // If clone fails, a blank ShapeData is used for this session. The default
                        // is still what gets stored, so the next load restores the default.
                        faceInfo.currentBShape = (ShapeData)faceInfo.defaultBShape.clone();
                    }catch(Exception e){
                        faceInfo.currentBShape = new ShapeData();
                    }
                    saveBean2Sp(context,faceInfo.defaultBShape,shapeFile,faceInfo.templateID);
                }
                faceInfos.add(faceInfo);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return faceInfos;
    }

    /**
     * Same flow as getAliBeautyFaceInfos, but for facebeautyconfig.json, with sub read as radius
     * plus strength. Here an exception from clone is not caught and leaves the method.
     */
    public List<TPFaceInfo> getFaceInfos(){
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getAssets().open("facebeautyconfig.json"), "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line="";
            StringBuilder  result = new StringBuilder();
            while((line = bufReader.readLine()) != null)
                result.append(line);
            if(bufReader != null) bufReader.close();
            if(inputReader != null) inputReader.close();

            JSONArray jsonArray = new JSONArray(result.toString());
            for(int i = 0; i < jsonArray.length();i++){
                TPFaceInfo faceInfo = new TPFaceInfo();
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                faceInfo.templateID = jsonObject.getString("tid");
                faceInfo.name = jsonObject.getString("title");
                faceInfo.image = jsonObject.getString("image");
                faceInfo.drawableId = mFaceImg[i];
                JSONArray sub = jsonObject.getJSONArray("sub");
                faceInfo.defaultBShape = initBeautyShape(sub,false);
                faceInfo.currentBShape = getBeanFromSp(context,shapeFile,faceInfo.templateID);

                if(faceInfo.currentBShape == null){
                    faceInfo.currentBShape = (ShapeData)faceInfo.defaultBShape.clone();
                    saveBean2Sp(context,faceInfo.defaultBShape,shapeFile,faceInfo.templateID);
                }
                faceInfos.add(faceInfo);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return faceInfos;
    }

    /**
     * Each sub item's "type" picks the slot to write. For example,
     * {"type":8,"radius":"0.3","strength":"0.5"} with alibeauty false sets radius 0.3 and value
     * 0.5 at index 8; with alibeauty true only 0.5 is set, through setAMValueByIndex. A null or
     * empty array returns the ShapeData as constructed, without init(). A non-numeric string
     * throws NumberFormatException.
     */
    public ShapeData initBeautyShape(JSONArray jsonArray,boolean alibeauty) throws JSONException{
        ShapeData shapeBean = new ShapeData();
        if(jsonArray != null && jsonArray.length() > 0){
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject objSub = jsonArray.getJSONObject(i);
                if(!alibeauty){
                    shapeBean.setRadiusByIndex(Float.parseFloat(objSub.getString("radius")),jsonArray.getJSONObject(i).getInt("type"));
                    shapeBean.setValueByIndex(Float.parseFloat(objSub.getString("strength")),jsonArray.getJSONObject(i).getInt("type"));
                }else {
                    shapeBean.setAMValueByIndex(Float.parseFloat(objSub.getString("strength")),jsonArray.getJSONObject(i).getInt("type"));
                }
            }
        }
        return shapeBean;
    }


    /**
     * defaultBShape holds the template as read from JSON, and currentBShape is the editable copy
     * that is persisted. No method of this class sets choosed, type, filterIndex or chooseCount.
     */
    public static class TPFaceInfo{
        public String name;
        public String templateID;
        public boolean choosed = false;
        public String image;
        public int type;
        public ShapeData defaultBShape;
        public ShapeData currentBShape;
        public int filterIndex;
        public int chooseCount;
        public int drawableId;
    }


    /**
     * tObject must be Serializable: NotSerializableException is an IOException, so it is caught
     * and nothing is stored. A null tObject stores a serialized null, which getBeanFromSp reads
     * back as null.
     */
    public static <T> void saveBean2Sp(Context context, T tObject, String SP_name, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_name, Context.MODE_PRIVATE);
        // 创建字节输出流
        ByteArrayOutputStream baos = null;
        ObjectOutputStream oos = null;
        try {
            baos = new ByteArrayOutputStream();
            // 创建字节对象输出流
            oos = new ObjectOutputStream(baos);
            // 把对象写进（序列化）字节数组
            oos.writeObject(tObject);
            // 将字节数组转换为字符串
            String ObjStr = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(key, ObjStr);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            editor.apply();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if(oos != null){
                    oos.flush();
                    oos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * When the key is absent, or the bytes are corrupt or name a class that can't be loaded, the
     * exception is caught and null is returned. The cast to T is unchecked, so a stored object of
     * another type fails with ClassCastException at the caller's assignment.
     */
    public static <T> T getBeanFromSp(Context context, String SP_name, String key) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SP_name, Context.MODE_PRIVATE);
        String objStr = sharedPreferences.getString(key, "");
        // 将字符串转换为字节数组
        byte[] buffer = Base64.decode(objStr, Base64.DEFAULT);
        ByteArrayInputStream bois = null;
        ObjectInputStream ois = null;
        T tObject = null;
        try {
            // 创建字节输入流
            bois = new ByteArrayInputStream(buffer);
            // 创建字节对象输入流
            ois = new ObjectInputStream(bois);
            // 将已序列化的字节数组读取为对象
            tObject = (T) ois.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if(ois != null){
                    ois.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return tObject;
    }

}
