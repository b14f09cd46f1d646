/*
 * Loads a saved design from JSON into public fields and a tree of Model placements, and toJSON
 * writes it back in the same layout. The constructor pushes the rotation matrix, the
 * camera-alignment flag and the vertical FOV into AppCache. toJSON reads the matrix, alignment and
 * scale lock back from AppCache rather than from this object, so AppCache must still hold them
 * when saving. Top-level model and cube positions are stored multiplied by 0.15 and turned half a
 * turn about X, and reading reverses both. Static helpers adapt field-of-view angles between
 * aspect ratios and convert the cached orientation into another axis convention.
 */
package com.evrinex.valrinor.util;

import com.evrinex.valrinor.database.obj.Product;
import com.evrinex.valrinor.database.obj.ProductAssembly;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.SimpleVector;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class Scene implements Serializable {
	private static final float ANDROID_IOS_SCALE_FACTOR = 0.15f;
	public static final String LATEST_DESIGN_VERSION = "1.2";
	private static final String DESIGN_MODELS = "models";

	/**
	 * Set from "scaleLock"; toJSON writes AppCache.scaleIsLock, not this field.
	 */
	public boolean scaleIsLock = false;
	public String version, sceneName;
	public Date timeStamp;
	public int imageSizeWidth, imageSizeHeight;
	/**
	 * Both FOV fields hold radians, although the JSON holds degrees.
	 */
	public float globalScale, cameraXFOV, cameraYFOV;
	public Model[] models;
	public SimpleVector up, direction;
	/**
	 * Holds five points when "cube" is present, the fifth repeating the first; otherwise null.
	 */
	public SimpleVector[] cube;

	public Scene() {

	}

	public Scene(String jsonString) throws JSONException {
		JSONObject jSon = new JSONObject(jsonString);
		sceneName = jSon.getString("sceneName");
		version = jSon.getString("version");
		imageSizeWidth = jSon.getJSONObject("imageSize").getInt("Width");
		imageSizeHeight = jSon.getJSONObject("imageSize").getInt("Height");

		// Keeps the larger side as width, so a 1080 x 1920 size is stored as 1920 x 1080, and
		// toJSON writes the swapped values.
		if (imageSizeWidth < imageSizeHeight) {
			int tmp = imageSizeWidth;
			imageSizeWidth = imageSizeHeight;
			imageSizeHeight = tmp;
		}

		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		try {
			// Text not matching the pattern falls back to the current time, but a missing key
			// still throws JSONException.
			timeStamp = df.parse(jSon.getString("timeStamp"));
		} catch (ParseException e) {
			timeStamp = new Date();
		}

		try {
			// getBoolean throws when the key is absent or not a boolean, and the catch-all then
			// treats the scale as locked.
			scaleIsLock = jSon.getBoolean("scaleLock");
		} catch (Exception e) {
			scaleIsLock = true;
		}

		globalScale = Float.parseFloat(jSon.getString("globalScale"));
		// Degrees to radians: a stored 60 becomes about 1.047.
		cameraXFOV = (float) Math.toRadians(Float.parseFloat(jSon
				.getString("cameraXFOV")));
		cameraYFOV = (float) Math.toRadians(Float.parseFloat(jSon
				.getString("cameraYFOV")));

		JSONArray matrixArray = jSon.getJSONArray("matrix");
		float[] floatArray = new float[16];
		// More than 16 entries throws ArrayIndexOutOfBoundsException; fewer leave the remaining
		// slots at zero.
		for (int i = 0; i < matrixArray.length(); i++) {
			floatArray[i] = (float) matrixArray.getDouble(i);
		}
		
		// read the rotation matrix 
		Matrix mat = new Matrix();
		mat.setDump(floatArray);
		AppCache.setRotationMatrix(mat);
		
		// read whether the camera rotation was aligned in the design itself
		boolean cameraRotationAligned = Utils.getJsonBooleanIfExists(jSon, "camera_rotation_aligned", false);
		AppCache.setCameraRotationAligned(cameraRotationAligned);
		
		// Converting back to degrees returns the JSON value up to float rounding.
		AppCache.setServerVFOV((float)Math.toDegrees(cameraYFOV));

		SimpleVector upFromRot = new SimpleVector(0, -1, 0);
		upFromRot.matMul(mat);
		// The returned heading is discarded; the next lines turn AppCache's camera up and
		// direction vectors a quarter turn about Z and keep them in up and direction.
		Utils3D.getHeadingDirectionForMatrix(mat, upFromRot, true);
		AppCache.getCameraUp().rotateZ((float) Math.PI / 2);
		AppCache.getCameraDirection().rotateZ((float) Math.PI / 2);
		up = AppCache.getCameraUp();
		direction = AppCache.getCameraDirection();

		if (jSon.has("cube")) {
			JSONArray cubeJSONArr = jSon.getJSONArray("cube");
			cube = new SimpleVector[5];
			// Only the first four JSON entries are read, and fewer than four throws JSONException.
			for (int i = 0; i < 4; i++) {
				
				SimpleVector vector = new SimpleVector(cubeJSONArr
						.getJSONObject(i).getDouble("x"), cubeJSONArr
						.getJSONObject(i).getDouble("y"), cubeJSONArr
						.getJSONObject(i).getDouble("z"));
				// 20/3 equals 1/0.15, inverting toJSON's 0.15 factor, and a half turn about X
				// negates y and z: (0.3, 0.15, 0) becomes about (2, -1, 0).
				vector.scalarMul(20 * (1 / 3.f));
				vector.rotateX((float) Math.PI);
				
				cube[i] = vector;
			}

			cube[4] = new SimpleVector(cube[0]);
		}

		ArrayList<Model> models = readModelsFromJson(jSon, false);
		this.models = models.toArray(new Model[models.size()]);
	}

	/**
	 * Recurses through nested "models" arrays, with every level below the top read as sub-models;
	 * an absent key yields an empty list, so each Model gets a non-null subModels.
	 */
	private ArrayList<Model> readModelsFromJson(JSONObject jSon,
			boolean isSubModel) throws JSONException {
		ArrayList<Model> models = new ArrayList<Model>();
		if (!jSon.has(DESIGN_MODELS))
			return models;
		JSONArray models_array = jSon.getJSONArray(DESIGN_MODELS);

		int length = models_array.length();
		for (int i = 0; i < length; i++) {
			JSONObject model_obj = models_array.getJSONObject(i);
			Model model = readSingleModelFromJson(model_obj, isSubModel);
			model.subModels = readModelsFromJson(model_obj, true);

			models.add(model);
		}

		return models;
	}

	/**
	 * Prints the stack trace and returns null if the stringer throws JSONException.
	 */
	public String toJSON() {
		JSONStringer fstring = new JSONStringer();
		try {
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
					Locale.US);

			fstring.object().key("sceneName").value(sceneName).key("timeStamp")
					.value(df.format(timeStamp)).key("version").value(version)
					.key("camera_rotation_aligned").value(AppCache.GetCameraRotationAligned())
					.key("globalScale").value(globalScale).key("scaleLock")
					.value(AppCache.scaleIsLock).key("cameraXFOV")
					.value(Math.toDegrees(cameraXFOV)).key("cameraYFOV")
					.value(Math.toDegrees(cameraYFOV)).key("imageSize").object()
					.key("Width").value(imageSizeWidth).key("Height")
					.value(imageSizeHeight).endObject();

			// Saves whatever matrix AppCache holds now, so rotations made after loading are kept.
			float[] dumpNew = AppCache.getRotationMatrix().getDump();
			fstring.key("matrix").array();
			for (int i = 0; i < 16; i++) {
				fstring.value(dumpNew[i]);
			}
			fstring.endArray();

			if (cube != null) {
				fstring.key("cube").array();
				// Only the four stored corners are written, each copy scaled by 0.15 and flipped
				// back; cube[4] is rebuilt on load.
				for (int i = 0; i < 4; i++) {
					SimpleVector vector = new SimpleVector(cube[i]);
					vector.scalarMul(0.15f);
					vector.rotateX((float) Math.PI);
					fstring.object().key("x").value(vector.x).key("y")
							.value(vector.y).key("z").value(vector.z)
							.endObject();
				}
				fstring.endArray();
			}
			fstring.key(DESIGN_MODELS).array();
			for (Model model : models) {
				fstring.object();
				// Nested entries come from the assembly's current children through the sub-model
				// constructor, not from model.subModels; a null product fails instanceof and
				// writes none.
				if (model.product instanceof ProductAssembly) {
					fstring.key(DESIGN_MODELS).array();
					for (Product child_product : ((ProductAssembly) model.product)
							.getChildren()) {
						Model child_model = new Model(child_product, true);
						fstring.object();
						writeSingleModelToJson(fstring, child_model, true);
						fstring.endObject();
					}
					fstring.endArray();
				}
				writeSingleModelToJson(fstring, model, false);
				fstring.endObject();
			}

			fstring.endArray();
			fstring.endObject();
			return fstring.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * yRot is negated here and negated again on read, so it round-trips; zIndex is written but
	 * readSingleModelFromJson does not read it.
	 */
	private JSONStringer writeSingleModelToJson(JSONStringer fstring,
			Model model, boolean isSubModel) throws JSONException {
		SimpleVector vector = new SimpleVector(model.x, model.y, model.z);
		if (!isSubModel) {
			vector.scalarMul(0.15f);
			vector.rotateX((float) Math.PI);
		}

		// A top-level scale of 1 is written as 0.15 * 1 * 100 = 15; sub-models always write 1.
		float scale = isSubModel ? 1.f : (0.15f) * model.scale * 100;

		return fstring.key("productId").value(model.productId).key("scale")
				.value(scale).key("yRot").value(-model.yRot).key("x")
				.value(vector.x).key("y").value(vector.y).key("z")
				.value(vector.z).key("zIndex").value(model.zIndex)
				.key("isLocked").value(model.isLocked);
	}

	private Model readSingleModelFromJson(JSONObject model_obj,
			boolean isSubModel) throws JSONException {
		Model model = new Model();
		// These keys are required: a missing one throws JSONException, and a non-string productId
		// throws ClassCastException.
		model.isLocked = model_obj.getBoolean("isLocked");
		model.productId = (String) model_obj.get("productId");
		model.yRot = (float) -model_obj.getDouble("yRot");
		model.x = (float) model_obj.getDouble("x");
		model.y = (float) model_obj.getDouble("y");
		model.z = (float) model_obj.getDouble("z");

		// Top-level positions are divided by 0.15 and flipped about X; sub-models keep raw
		// positions and get scale 100 whatever the JSON holds.
		if (!isSubModel) {
			SimpleVector vector = new SimpleVector(model.x, model.y, model.z);
			vector.scalarMul(1.f / 0.15f);
			vector.rotateX((float) Math.PI);
			model.x = vector.x;
			model.y = vector.y;
			model.z = vector.z;

			// Inverse of the write formula: a stored 15 gives 0.01 * 15 / 0.15 = 1.
			model.scale = 0.01f * (float) model_obj.getDouble("scale")
					/ (0.15f);
		} else
			model.scale = 100.f;

		return model;
	}

	/**
	 * Adjusts the vertical FOV first, then widens it by the target aspect: 60° vertical on 16:9
	 * gives 2 * atan(tan 30° * 1.778), about 91.5° horizontal.
	 */
	public static float hFOVFromFrameToImage(float vfov, float sourceW,
			float sourceH, float targetW, float targetH, String version) {
		float hFOV = vFOVFromFrameToImage(vfov, sourceW, sourceH, targetW,
				targetH, version);
		return 2.f * (float) Math.atan(Math.tan(hFOV / 2f) * (targetW / targetH));
	}

	public static float hFOVFromFrameToImageReverse(float vfov, float sourceW,
			float sourceH, float targetW, float targetH, String version) {
		float hFOV = vFOVFromFrameToImageReverse(vfov, sourceW, sourceH,
				targetW, targetH, version);
		return 2.f * (float) Math.atan(Math.tan(hFOV / 2f) * (targetW / targetH));
	}

	public float hFOVforScreen(float screenW, float screenH) {
		return hFOVFromFrameToImage(this.cameraYFOV, this.imageSizeWidth,
				this.imageSizeHeight, screenW, screenH, this.version);
	}

	/**
	 * Returns vfov unchanged when the source is at least as wide as the target; otherwise narrows
	 * it, e.g. 60° from 4:3 onto 16:9 uses ratio 0.75 and gives about 46.8°.
	 */
	public static float vFOVFromFrameToImage(float vfov, float sourceW,
			float sourceH, float targetW, float targetH, String version) {
		float sourceAspect = (sourceW / sourceH);
		float targetAspect = (targetW / targetH);

		if (sourceAspect >= targetAspect) {
			return vfov;
		}
		return 2.f * (float) Math.atan(Math.tan(vfov / 2f)
				* (sourceAspect / targetAspect));
	}

	/**
	 * Mirror case: unchanged when the source is no wider than the target, otherwise widened, e.g.
	 * 60° from 16:9 onto 4:3 uses ratio 1.333 and gives about 75.2°.
	 */
	public static float vFOVFromFrameToImageReverse(float vfov, float sourceW,
			float sourceH, float targetW, float targetH, String version) {
		float sourceAspect = (sourceW / sourceH);
		float targetAspect = (targetW / targetH);

		if (sourceAspect <= targetAspect) {
			return vfov;
		}
		return 2.f * (float) Math.atan(Math.tan(vfov / 2f)
				* (sourceAspect / targetAspect));
	}

	public float vFOVforScreen(float screenW, float screenH) {
		return vFOVFromFrameToImage(this.cameraYFOV, this.imageSizeWidth,
				this.imageSizeHeight, screenW, screenH, this.version);
	}

	/**
	 * Works on normalized copies, flips up half a turn about X, builds an orientation from front
	 * and top, transposes it, and adds the same quarter turn about Z the constructor applies.
	 */
	public static Matrix calcMatrixFromDirectionalVectors(SimpleVector def,
			SimpleVector up) {
		SimpleVector top = new SimpleVector(up);
		top = top.normalize();
		top.rotateX((float) Math.PI);

		SimpleVector front = new SimpleVector(def);
		front = front.normalize();

		Matrix rotM = new Matrix();
		rotM.setOrientation(front, top);
		rotM = rotM.transpose();

		rotM.rotateZ((float) Math.PI / 2);

		return rotM;
	}

	/**
	 * Applies a -90° Z turn to a copy, opposite to the quarter turn added elsewhere, then flips
	 * along X through Utils3D and transposes.
	 */
	public static Matrix convertTo3DAnalysisFormat(Matrix mat) {
		Matrix newMat = new Matrix(mat);
		newMat.rotateZ(-(float) Math.PI / 2);
		newMat.transpose();
		newMat = Utils3D.flipMatrixAlongXaxis(newMat);
		newMat = newMat.transpose();
		return newMat;
	}

	/**
	 * Derives a heading angle from the cached rotation matrix and applies it to the vector.
	 */
	public static SimpleVector convertTo3DAnalysisFormat(SimpleVector vec) {
		Matrix mat = convertTo3DAnalysisFormat(AppCache.getRotationMatrix());
		mat = Utils3D.flipMatrixAlongXaxis(mat);
		SimpleVector upFromRot = new SimpleVector(0, -1, 0);
		upFromRot.matMul(mat);
		SimpleVector newVec;
		float yRot = Utils3D.getHeadingDirectionForMatrix(mat.transpose(),
				upFromRot, false);

		if (vec == null) {
			// A null input is treated as (1, 1, 1).
			newVec = new SimpleVector(1, 1, 1);
		} else {
			newVec = new SimpleVector(vec);
		}
		
		newVec.scalarMul(.1f);
		
		newVec.rotateY(yRot);
		newVec.rotateX((float) Math.PI);

		// With yRot 0, (10, 0, 0) scales to (1, 0, 0), stays so after the X flip, becomes (1, -1,
		// 0), and after the x negation ends as (-1, -1, 0).
		newVec.y -= 1;
		
		// to inverse x
		newVec.x = -newVec.x;
		
		return newVec;
	}

	/**
	 * Holds one placed product: its position, scale and rotation in scene units, the 3D objects it
	 * owns, and its nested sub-models.
	 */
	public static class Model {

		public Object3D keyObject;
		public Object3D[] objects;

		public float x, y, z, scale = 1f;
		public float yRot;
		public int zIndex;
		public String productId;
		public ArrayList<Model> subModels;
		public Product product;

		public Object3D shadow = null;
		public Object3D extra = null;
		public Object3D plant = null;
		
		public boolean isLocked = false;

		public Model() {
		}

		/**
		 * Sub-models take the product's stored position times originScale * 0.01, so 250 with
		 * originScale 2 gives 5, and keep scale 1; top-level models copy the key object's
		 * translation and scale.
		 */
		public Model(Product product, boolean isSubModel) {
			productId = product.getInternalId();

			Object3D keyObject = product.getObject().getKeyObject();

			if (isSubModel) {
				x = product.getPosition()[0] * product.originScale * (0.01f);
				y = product.getPosition()[1] * product.originScale * (0.01f);
				z = product.getPosition()[2] * product.originScale * (0.01f);
			} else {
				SimpleVector pos = keyObject.getTranslation();
				x = pos.x;
				y = pos.y;
				z = pos.z;
				scale = keyObject.getScale();
			}

			yRot = product.getRotation();
			// Every model built from a product starts at zIndex 200.
			zIndex = 200;

			this.keyObject = keyObject;
			objects = product.getObject().getAllGeometries();

			this.product = product;
		}
	}
}
