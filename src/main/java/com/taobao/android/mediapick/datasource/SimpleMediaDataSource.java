/*
 * Supplies media from a single bucket one page at a time. The base class keeps the page size and
 * current page index, and queryMedia passes these, the context and the bucket to MediaStoreHelper
 * to fetch one page.
 */
package com.taobao.android.mediapick.datasource;

import com.taobao.android.mediapick.BaseDataSource;
import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.media.MediaBucket;
import com.taobao.android.mediapick.util.MediaStoreHelper;

import java.util.List;

/**
 * DataSource that queries the media of one bucket
 */
public class SimpleMediaDataSource extends BaseDataSource {

	// ----------------------------------------- fields
	private MediaBucket bucket;

	// ----------------------------------------- construction
	public SimpleMediaDataSource(MediaBucket bucket, int pageSize) {
		super(pageSize);
		this.bucket = bucket;
	}

	// ----------------------------------------- runtime

	@Override
	protected List<Media> queryMedia() {
		// Which page comes back depends on the index the base class holds when this is called.
		return MediaStoreHelper.queryBucketMedia(getContext(), bucket,
				getPageIndex(), getPageSize());
	}
}
