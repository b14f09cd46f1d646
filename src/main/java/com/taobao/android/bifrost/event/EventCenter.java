/*
 * Routes events by int id to registered subscribers, delivering each on the thread its subscriber
 * asks for. register and unregister edit a map from id to copy-on-write subscription lists under
 * the instance lock. postEvent adds each event to a per-thread queue and drains that queue, so an
 * event posted from inside a handler on the same thread runs after the current one instead of
 * nested inside it. For each subscription, the optional filter is applied, and the subscriber is
 * then either called directly or handed to the main-thread, background or async poster. Those
 * posters later call back through invokeSubscriber.
 */
package com.taobao.android.bifrost.event;

import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

public class EventCenter {

    public static String TAG = "EventCenter";

    final static EventCenterBuilder DEFAULT_BUILDER = new EventCenterBuilder();


    /**
     * Each thread gets its own queue and flags, so posts made from different threads drain
     * independently.
     */
    private final ThreadLocal<PostingThreadState> currentPostingThreadState = new ThreadLocal<PostingThreadState>() {
        @Override
        protected PostingThreadState initialValue() {
            return new PostingThreadState();
        }
    };

    // eventId -> Subscriptions
    private final Map<Integer, CopyOnWriteArrayList<Subscription>> subscriptionsByEventId;

    private final HandlerPoster mainThreadPoster;
    private final BackgroundPoster backgroundPoster;
    private final AsyncPoster asyncPoster;
    private final ExecutorService executorService;

    EventCenter(EventCenterBuilder builder) {
        subscriptionsByEventId = new HashMap<Integer, CopyOnWriteArrayList<Subscription>>();

        // Main-thread deliveries run in batches, with a 10 ms budget per handler message before
        // the poster sends a new message.
        mainThreadPoster = new HandlerPoster(this, Looper.getMainLooper(), 10);
        backgroundPoster = new BackgroundPoster(this);
        asyncPoster = new AsyncPoster(this);

        // Only the executor comes from the builder; the three posters are built here around this
        // center.
        executorService = builder.executorService;
    }

    public EventCenter() {
        this(DEFAULT_BUILDER);
    }

    public void register(int eventId, EventSubscriber subscriber) {
        register(eventId, subscriber, null);
    }

    public void register(int eventId, EventSubscriber subscriber, EventRegisterOption option) {
        if (subscriber != null) {
            synchronized (this) {
                // A missing list is created here but stored in the map only at the end, after the
                // duplicate check passes.
                CopyOnWriteArrayList<Subscription> subscriptions = findSubscriptionsById(eventId);
                if (subscriptions == null) {
                    subscriptions = new CopyOnWriteArrayList<Subscription>();
                }
                //防止重复添加
                for(Subscription s:subscriptions){
                    // Duplicates are judged by identity. Registering the same subscriber object
                    // twice for one id returns early and keeps the first subscription and its
                    // options.
                    if (s.getSubscriber() == subscriber) {
                        return;
                    }
                }

                EventFilter filter = null;
                boolean useWeakReference = false;
                // Without an option, no filter is applied and useWeakReference is false.
                if (option != null) {
                    filter = option.getEventFilter();
                    useWeakReference = option.isUseWeakReference();
                }

                Subscription newSubscription = new Subscription(eventId, subscriber, filter, useWeakReference);
                subscriptions.add(newSubscription);

                subscriptionsByEventId.put(eventId, subscriptions);
            }
        }
    }

    public void unregister(int eventId) {
        unregister(eventId, null);
    }

    public void unregister(int eventId, EventSubscriber subscriber) {
        synchronized (this) {
            List<Subscription> subscriptions = findSubscriptionsById(eventId);

            if (subscriptions != null && !subscriptions.isEmpty()) {
                // A null subscriber removes the whole id entry and marks every subscription
                // inactive, so posts already waiting on a poster are skipped when they run.
                if(subscriber == null){
                    // unregister all subscription
                    subscriptionsByEventId.remove(eventId);
                    for (Subscription subscription : subscriptions) {
                        subscription.active = false;
                    }
                }else{
                    int size = subscriptions.size();
                    for (int i = 0; i < size; i++) {
                        Subscription subscription = subscriptions.get(i);
                        if (subscription.getSubscriber() == subscriber) {
                            // The subscription is marked inactive before removal so that waiting
                            // pending posts skip it. i and size step back so the element shifted
                            // into slot i is checked next.
                            subscription.active = false;
                            subscriptions.remove(i);
                            i--;
                            size--;
                        }
                    }
                }
            }
        }
    }

    public void postEvent(int eventId) {
        // The id is wrapped in a DefEvent, whose parameter is null.
        postEvent(new DefEvent(eventId), null);
    }

    public void postEvent(Event event) {
        postEvent(event, null);
    }

    public void postEvent(Event event, EventCallback callback) {
        if (event != null) {
            PostingThreadState postingState = currentPostingThreadState.get();
            List<Pair<Event, EventCallback>> eventQueue = postingState.eventQueue;
            // The event is queued first. If this thread is already draining, for example a post
            // made from inside a handler, the outer loop picks the event up and this call returns
            // at once.
            eventQueue.add(new Pair<Event,EventCallback>(event, callback));

            if (!postingState.isPosting) {
                // Thread detection happens once per drain, so every event in the drain is routed
                // as if posted from the thread that started it.
                postingState.isMainThread = Looper.getMainLooper() == Looper.myLooper();
                postingState.isPosting = true;
                // The canceled flag must already be false here; postSingleEvent clears it after
                // every subscription.
                if (postingState.canceled) {
                    throw new EventCenterException("Internal error. Abort state was not reset");
                }
                try {
                    while (!eventQueue.isEmpty()) {
                        Pair<Event, EventCallback> pair = eventQueue.remove(0);
                        postSingleEvent(pair.first, pair.second, postingState);
                    }
                } finally {
                    // The flags are reset even when an exception escapes a delivery, so the next
                    // post on this thread starts a new drain, and any events still queued are
                    // drained along with it.
                    postingState.isPosting = false;
                    postingState.isMainThread = false;
                }
            }
        }
    }


    /**
     * Delivers one event to each subscription for its id in list order. The list is fetched under
     * the lock and iterated outside it, so registrations made during delivery do not affect this
     * pass. A canceled flag set during a delivery stops the remaining subscribers from receiving
     * the event.
     */
    private void postSingleEvent(Event event, EventCallback callback, PostingThreadState postingState) {
        int eventId = event.getEventId();

        CopyOnWriteArrayList<Subscription> subscriptions;
        synchronized (this) {
            subscriptions = findSubscriptionsById(eventId);
        }
        if (subscriptions != null && !subscriptions.isEmpty()) {
            for (Subscription subscription : subscriptions) {
                postingState.event = event;
                postingState.subscription = subscription;
                boolean aborted;
                try {
                    postToSubscription(subscription, event, callback, postingState.isMainThread);
                    aborted = postingState.canceled;
                } finally {
                    postingState.event = null;
                    postingState.subscription = null;
                    postingState.canceled = false;
                }

                if (aborted) {
                    break;
                }
            }
        }
    }

    /**
     * For example, a MainThread subscriber reached from a worker thread is queued on the
     * main-thread poster, while a BackgroundThread subscriber reached from a worker runs inline on
     * that worker. AsyncThread always goes through the async poster, and CurrentThread always runs
     * inline.
     */
    private void postToSubscription(Subscription subscription, Event event, EventCallback callback, boolean isMainThread) {
        EventSubscriber subscriber = subscription.getSubscriber();
        // If getSubscriber returns null, nothing is delivered for this subscription.
        if (subscriber != null) {
            EventFilter filter = subscription.getFilter();
            // A filter that returns false drops the event for this subscription only.
            if (filter == null || filter.filterEvent(event)) {
                switch (subscriber.getThreadMode()) {
                    case CurrentThread:
                        invokeSubscriber(subscription, event, callback);
                        break;
                    case MainThread:
                        if (isMainThread) {
                            invokeSubscriber(subscription, event, callback);
                        } else {
                            mainThreadPoster.enqueue(subscription, event, callback);
                        }
                        break;
                    case BackgroundThread:
                        if (isMainThread) {
                            backgroundPoster.enqueue(subscription, event, callback);
                        } else {
                            invokeSubscriber(subscription, event, callback);
                        }
                        break;
                    case AsyncThread:
                        asyncPoster.enqueue(subscription, event, callback);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private CopyOnWriteArrayList<Subscription> findSubscriptionsById(int eventId) {
        return subscriptionsByEventId.get(eventId);
    }

    /**
     * Called from a Poster
     */
    void invokeSubscriber(PendingPost pendingPost) {
        // The fields are read before the pending post is released for reuse. The active flag is
        // checked at run time, so an unregister between enqueue and run suppresses the call.
        Event event = pendingPost.event;
        Subscription subscription = pendingPost.subscription;
        EventCallback callback = pendingPost.callback;
        PendingPost.releasePendingPost(pendingPost);
        if (subscription.active) {
            invokeSubscriber(subscription, event, callback);
        }
    }

    /**
     * Any Throwable is logged and reported through onEventException instead of propagating, so one
     * failing subscriber does not stop delivery to the others. A throw from onEventComplete also
     * lands in this catch and triggers onEventException.
     */
    void invokeSubscriber(Subscription subscription, Event event, EventCallback callback) {
        EventSubscriber subscriber = subscription.getSubscriber();
        if (subscriber != null) {
            try {
                EventResult result = subscriber.handleEvent(event);
                if (callback != null) {
                    callback.onEventComplete(result, subscriber);
                }
            } catch (Throwable t) {
                Log.e(TAG, "Handle event error", t);
                if (callback != null) {
                    callback.onEventException(subscriber);
                }
            }
        }
    }

    ExecutorService getExecutorService() {
        return executorService;
    }

    /**
     * Per-thread drain state: the pending queue, whether a drain is running, whether it started on
     * the main thread, and the event and subscription currently being delivered.
     */
    final static class PostingThreadState {
        final List<Pair<Event, EventCallback>> eventQueue = new ArrayList<Pair<Event, EventCallback>>();
        boolean isPosting;
        boolean isMainThread;
        Subscription subscription;
        Object event;
        boolean canceled;
    }

}
