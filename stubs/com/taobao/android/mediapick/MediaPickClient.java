/** Stand-in for the media picker library's MediaPickClient: a RecyclerView grid that lists a data source through the registered cell views, keeps the picked list (single or multiple pick, up to the max count) and tells the registered listener of clicks, picks and unpicks. */
package com.taobao.android.mediapick;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.mediapick.media.Media;
import com.taobao.android.mediapick.util.ThumbnailLoader;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MediaPickClient implements IMediaPickClient {

    private final RecyclerView recyclerView;
    private final ThumbnailLoader loader;
    private final List<Class<? extends BaseCellView>> cellClasses = new ArrayList<>();
    private final List<Class<?>> cellTypes = new ArrayList<>();
    private final List<Media> selected = new ArrayList<>();
    private final Adapter adapter = new Adapter();
    private UISytle style = new UISytle();
    private EventListener listener;
    private BaseDataSource dataSource;
    private PickMode pickMode = PickMode.MUTIP;
    private int maxCount = 9;

    private MediaPickClient(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.loader = new ThumbnailLoader(recyclerView.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), Math.max(1, style.a)));
        recyclerView.setAdapter(adapter);
    }

    /** Binds a client to the RecyclerView. */
    public static MediaPickClient l(RecyclerView recyclerView) {
        return new MediaPickClient(recyclerView);
    }

    @Override
    public List<Media> a() {
        return selected;
    }

    @Override
    public List<Media> getSelectedMedia() {
        return a();
    }

    @Override
    public void b() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyDataChanged() {
        b();
    }

    @Override
    public void c(UISytle style) {
        this.style = style != null ? style : new UISytle();
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), Math.max(1, this.style.a)));
        recyclerView.setBackgroundColor(this.style.b);
    }

    @Override
    public void d(EventListener listener) {
        this.listener = listener;
    }

    @Override
    public BaseDataSource e() {
        return dataSource;
    }

    @Override
    public void f(int maxCount) {
        this.maxCount = maxCount;
        b();
    }

    @Override
    public void g(BaseDataSource dataSource) {
        this.dataSource = dataSource;
        b();
        if (dataSource != null) {
            dataSource.c(this::b);
            dataSource.load(recyclerView.getContext());
        }
    }

    @Override
    public void h(PickMode mode) {
        this.pickMode = mode != null ? mode : PickMode.MUTIP;
        b();
    }

    @Override
    public void i(Class<? extends BaseCellView> cellClass) {
        cellClasses.add(cellClass);
        cellTypes.add(itemType(cellClass));
    }

    @Override
    public int p() {
        return maxCount;
    }

    @Override
    public int getMaxCount() {
        return p();
    }

    @Override
    public PickMode q() {
        return pickMode;
    }

    @Override
    public PickMode getPickMode() {
        return q();
    }

    /** The type parameter T that a BaseCellView subclass fixes. */
    private static Class<?> itemType(Class<?> cellClass) {
        for (Class<?> c = cellClass; c != null && c != BaseCellView.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == BaseCellView.class) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
            }
        }
        return Media.class;
    }

    private List<? extends Media> items() {
        List<? extends Media> items = dataSource != null ? dataSource.f() : null;
        return items != null ? items : new ArrayList<Media>();
    }

    /** Picks or unpicks the item, within the pick mode and the max count. */
    private void toggle(Media media, int position) {
        if (selected.contains(media) && pickMode != PickMode.MUTIP_REPEAT) {
            selected.remove(media);
            if (listener != null) {
                listener.c(media, position);
            }
        } else {
            if (pickMode == PickMode.SINGLE) {
                selected.clear();
            } else if (selected.size() >= maxCount) {
                return;
            }
            selected.add(media);
            if (listener != null) {
                listener.b(media, position);
            }
        }
        b();
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A cell holder that is as high as it is wide when the grid has several columns. */
    private final class CellFrame extends FrameLayout {
        CellFrame(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, style.a > 1 ? widthMeasureSpec : heightMeasureSpec);
        }
    }

    private static final class Holder extends RecyclerView.ViewHolder {
        final BaseCellView cell;

        Holder(View itemView, BaseCellView cell) {
            super(itemView);
            this.cell = cell;
        }
    }

    private final class Adapter extends RecyclerView.Adapter<Holder> {

        @Override
        public int getItemViewType(int position) {
            Class<?> itemClass = items().get(position).getClass();
            int best = -1;
            for (int i = 0; i < cellTypes.size(); i++) {
                Class<?> type = cellTypes.get(i);
                if (type.isAssignableFrom(itemClass) && (best < 0 || cellTypes.get(best).isAssignableFrom(type))) {
                    best = i;
                }
            }
            return best;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CellFrame frame = new CellFrame(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            BaseCellView cell = null;
            if (viewType >= 0) {
                try {
                    cell = cellClasses.get(viewType).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cell view " + cellClasses.get(viewType) + " can't be made", e);
                }
                cell.attach(activityOf(parent.getContext()), MediaPickClient.this, loader);
                View view = cell.j(activityOf(parent.getContext()));
                if (view != null) {
                    frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            style.a > 1 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            return new Holder(frame, cell);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            if (holder.cell == null) {
                return;
            }
            final Media media = items().get(position);
            holder.cell.i(media, selected.contains(media));
            holder.itemView.setOnClickListener(v -> {
                int at = holder.getAdapterPosition();
                if (listener != null && at != RecyclerView.NO_POSITION) {
                    listener.a(media, at);
                }
            });
            View check = holder.cell.e();
            if (check != null) {
                check.setOnClickListener(v -> {
                    int at = holder.getAdapterPosition();
                    if (at != RecyclerView.NO_POSITION) {
                        toggle(media, at);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return items().size();
        }
    }
}
