/*
 * Batches values written through StateHub and sends them to request handlers registered per
 * namespace. putValue caches the latest value per namespace and key; with immutable 1 it marks the
 * namespace dirty and, one second after the last such call, moves each dirty namespace's cached
 * map into uploadQueue as a ValueWithKeyWrapper before calling uploadAll. flush moves all pending
 * and cached values into the queue at once. uploadAll, on its own thread and under the shared
 * lock, takes each non-empty namespace list off uploadQueue and runs an UploadThread on the cached
 * pool, which passes the values to that namespace's IRequest as a list and as a merged map.
 */
package com.taobao.android.statehub.statehub;

import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.IRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

public class UploadHub {
	private static UploadHub instance = null;
	/**
	 * UploadThread looks handlers up by namespace, so a type only receives values whose namespace
	 * equals it.
	 */
	private ConcurrentHashMap<String,IRequest> requests = new ConcurrentHashMap<>();
	private ConcurrentHashMap<String,ArrayList<Object>> pendingValues = new ConcurrentHashMap<>();
	/**
	 * Latest value per key for each namespace since it was last moved to the queue; a second write
	 * to a key overwrites the first.
	 */
	private ConcurrentHashMap<String,HashMap<String,Object>> cachedValues = new ConcurrentHashMap<>();
	/**
	 * Values per namespace waiting to be sent; the shown code reads and changes it only while
	 * holding lock.
	 */
	private ConcurrentHashMap<String,ArrayList<Object>> uploadQueue = new ConcurrentHashMap<>();
	private final ReentrantLock lock = new ReentrantLock();
	private Set<String> dirtyNameSpaces = new HashSet<>();
	public static UploadHub getInstance() {
		if (instance == null) {
			synchronized (StateHub.class) {
				if (instance == null) {
					instance = new UploadHub();
				}
			}
		}
		return instance;
	}
	final ExecutorService executor = Executors.newCachedThreadPool();
	/**
	 * Keeps the values and drops the keys, in the map's iteration order: {"a":1} gives [1].
	 */
	private ArrayList<Object> toList(HashMap<String,Object> hashMap) {
		ArrayList<Object> values = new ArrayList<>();
		for (String key : hashMap.keySet()) {
			values.add(hashMap.get(key));
		}
		return values;
	}
	/**
	 * Appends every pending and every cached namespace's values to that namespace's queue list,
	 * then removes the source entry. Cached maps contribute bare values with keys dropped, unlike
	 * the debounced path, so UploadThread sends them only through requestList and never in the
	 * requestMap map.
	 */
	private void moveToUploadQueue() {
		Iterator<Map.Entry<String, ArrayList<Object>>> iterator = pendingValues.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String,ArrayList<Object>> entry = iterator.next();
			String nameSpace = entry.getKey();
			ArrayList<Object> valueList = entry.getValue();
			final ReentrantLock lock = this.lock;
			try {
				lock.lock();
				ArrayList<Object> uploadList = uploadQueue.get(nameSpace);
				if (uploadList == null) {
					uploadList = new ArrayList<>();
				}
				uploadList.addAll(valueList);
				uploadQueue.put(nameSpace,uploadList);
			}finally {
				lock.unlock();
			}
			iterator.remove();
		}
		Iterator<Map.Entry<String,HashMap<String,Object>>> iterator1 = cachedValues.entrySet().iterator();
		while (iterator1.hasNext()) {
			Map.Entry<String, HashMap<String, Object>> entry = iterator1.next();
			String nameSpace = entry.getKey();
			final ReentrantLock lock = this.lock;
			try {
				lock.lock();
				ArrayList<Object> uploadQueueList = uploadQueue.get(nameSpace);
				if (uploadQueueList == null) {
					uploadQueueList = new ArrayList<>();
				}
				try {
					uploadQueueList.addAll(entry.getValue().values());
					uploadQueue.put(nameSpace, uploadQueueList);
					// Removed only after a successful append; if it throws, the entry stays cached
					// for a later move.
					iterator1.remove();
				} catch (Exception e) {
				}
			}finally {
				lock.unlock();
			}

		}
	}
	public void registerRequest(String type,IRequest request,boolean synchronize) {
		// A type can be registered once; a second registration throws.
		if (requests.get(type) != null) {
			throw new IllegalArgumentException(type + "had regist!");
		}
		requests.put(type,request);
	}
	/**
	 * new Handler() binds to the Looper of the thread that first creates UploadHub, so that thread
	 * needs a Looper and the debounced runnable runs on it.
	 */
	private Handler handler = new Handler();
	public void putValue(final String nameSpace,String key, Object value,int immutable) {
		HashMap<String,Object> hashMap = cachedValues.get(nameSpace);
		if (hashMap == null) {
			hashMap = new HashMap<>();
		}
		hashMap.put(key,value);
		cachedValues.put(nameSpace,hashMap);
		// Values written with any other immutable value stay cached until flush, or until a
		// debounced run finds their namespace dirty and sends them along.
		if (immutable == 1) {
			dirtyNameSpaces.add(nameSpace);
			// debounce: queue the dirty namespaces one second after the last update
			handler.removeCallbacksAndMessages(null);
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					Iterator<Map.Entry<String, HashMap<String, Object>>> iterator1 = cachedValues.entrySet().iterator();
					while (iterator1.hasNext()) {
						Map.Entry<String, HashMap<String, Object>> entry = iterator1.next();
						String nameSpace = entry.getKey();
						if (!dirtyNameSpaces.contains(nameSpace)) {
							continue;
						}
						final ReentrantLock lock = UploadHub.this.lock;
						try {
							lock.lock();
							ArrayList<Object> uploadQueueList = uploadQueue.get(nameSpace);
							if (uploadQueueList == null) {
								uploadQueueList = new ArrayList<>();
							}
							// The whole key map goes as one wrapper, so UploadThread can send both
							// its values and its key-value pairs.
							uploadQueueList.add(new ValueWithKeyWrapper(entry.getValue()));
							uploadQueue.put(nameSpace, uploadQueueList);
						}finally {
							lock.unlock();
						}
						iterator1.remove();
						dirtyNameSpaces.remove(nameSpace);
					}
					UploadHub.this.uploadAll();
				}
			},1000);
		}
	}
	public void flush() {
		moveToUploadQueue();
		uploadAll();
	}
	public void uploadAll() {
		// Runs on a new single-thread executor so the caller does not wait for the lock; entries
		// with an empty namespace or empty list stay queued.
		Executors.newSingleThreadExecutor().execute(new Runnable() {
			@Override
			public void run() {
				final ReentrantLock lock = UploadHub.this.lock;
				try {
					lock.lock();
					Iterator<Map.Entry<String, ArrayList<Object>>> iterator = uploadQueue.entrySet().iterator();
					while (iterator.hasNext()) {
						Map.Entry<String, ArrayList<Object>> entry = iterator.next();
						if (TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null || entry.getValue().isEmpty()) {
							continue;
						}
						// UploadThread copies the list in its constructor, before the entry is
						// removed here.
						executor.execute(new UploadThread(entry.getKey(), entry.getValue()));
						iterator.remove();
					}
				}finally {
					lock.unlock();
				}
			}
		});
	}
	public class UploadThread implements Runnable {
		private String nameSpace;
		/**
		 * Copy of the queued values taken at construction, so later queue changes do not affect
		 * this upload.
		 */
		private CopyOnWriteArrayList<Object> values = new CopyOnWriteArrayList<>();
		public UploadThread(String nameSpace,ArrayList<Object> uploadQueue) {
			this.nameSpace = nameSpace;
			values.clear();
			values.addAll(uploadQueue);
		}
		@Override
		public void run() {
			IRequest request = requests.get(nameSpace);
			// uploadAll took these values off the queue when it dispatched them, so nothing is
			// removed here: what the queue holds now was queued later and is still to be sent.
			if (request == null) {
				return;
			}
			// Example: values [wrapper{a:1,b:2}, 3] give list [1,2,3] (wrapper values in map
			// order) and retMap {a:1,b:2}; a later wrapper overwrites keys of an earlier one in
			// retMap.
			ArrayList<ValueWithKeyWrapper> wrappers = new ArrayList<>();
			ArrayList<Object> list = new ArrayList<>();
			for (Object object : values) {
				if (object instanceof ValueWithKeyWrapper) {
					ValueWithKeyWrapper wrapper = (ValueWithKeyWrapper) object;
					wrappers.add(wrapper);
					list.addAll(toList(wrapper.getValues()));
					continue;
				}
				list.add(object);
			}
			HashMap<String,Object> retMap = new HashMap<>();
			for (ValueWithKeyWrapper wrapper : wrappers) {
				retMap.putAll(wrapper.getValues());
			}
			// requestList is outside the try, so an exception there skips requestMap and ends this
			// task; both callbacks ignore the response.
			request.requestList(list, new IRequest.IRequestCallBack() {
				@Override
				public void onResult(JSONObject response) {
				}
			});
			try {
				request.requestMap(retMap, new IRequest.IRequestCallBack() {
					@Override
					public void onResult(JSONObject response) {
					}
				});
			}catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
}
