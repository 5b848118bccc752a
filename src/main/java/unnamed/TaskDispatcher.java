/*
 * One class serves many callback interfaces. Each instance holds a variant and two captured
 * values, first and second, and each interface method casts those values to the types it expects.
 * Methods with several behaviours switch on variant and fall back to a default branch. The code
 * covers routing media load formats into analytics state, loading a batch of stored events with
 * their metadata from SQLite, deleting events and recording dropped counts, and handing camera
 * surfaces to requesters. It also creates components, builds track candidates, converts billing
 * product details into reply messages, and stores bytes through Blockstore. An instance built for
 * one method throws ClassCastException if used through another whose casts do not match.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.Trace;
import android.util.Size;
import android.view.Surface;

import com.google.firebase.messaging.FirebaseMessagingService;

import io.flutter.view.TextureRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TaskDispatcher implements 
   CompletionListener, 
                                    ComponentCreator,
                                    ListenerEvent,
                                    IterationFinishedEvent,
                                    TrackCandidateFactory,
                                    GuardedSection,
                                    SurfaceRequestHandler,
                                    AvailabilityRelay,
                                    StoreFunction,
                                    CompleterResolver,
                                    TaskContinuation {
   /**
    * Variants tested here are 1, 2, 6, 12 and 17; any other value takes the default branch of each
    * switching method.
    */
   public final int variant;
   public final Object first;
   public final Object second;

   public TaskDispatcher(int variant, Object first, Object second) {
      super();
      this.variant = variant;
      this.first = first;
      this.second = second;
   }

   @Override
   public void accept(Object listener) {
      PlaybackEventTime eventTime = (PlaybackEventTime)this.first;
      MediaLoadInfo loadInfo = (MediaLoadInfo)this.second;
      MetricsListener metricsListener = (MetricsListener)listener;
      metricsListener.getClass();
      MediaPeriodKey periodKey = eventTime.mediaPeriodKey;
      if(periodKey != null) {
         MediaFormat format = loadInfo.trackFormat;
         format.getClass();
         int selectionReason = loadInfo.selectionReason;
         PlaybackSessionManager sessionManager = metricsListener.sessionManager;
         MediaTimeline timeline = eventTime.timeline;
         periodKey.getClass();
         // The session id comes from the session manager for this timeline and period pair, so the
         // update is tied to that playback session.
         String sessionId = sessionManager.getSessionId(timeline, periodKey);
         PendingFormatUpdate update = new PendingFormatUpdate(format, selectionReason, sessionId);
         int trackType = loadInfo.trackType;
         // Type 1 goes to audio and type 3 to text. Types 0 and 2 both fall through to the video
         // slot, and any other type returns without storing the update.
         if(trackType != 0) {
            if(trackType == 1) {
               metricsListener.pendingAudioFormat = update;
               return;
            }

            if(trackType != 2) {
               if(trackType != 3) {
                  return;
               }

               metricsListener.pendingTextFormat = update;
               return;
            }
         }

         metricsListener.pendingVideoFormat = update;
      }
   }

   @Override
   public Object apply(Object argument) {
      SqliteEventStore store = (SqliteEventStore)this.first;
      EventTransportContext context = (EventTransportContext)this.second;
      SQLiteDatabase database = (SQLiteDatabase)argument;
      StoreConfig config = store.config;
      ArrayList events = store.loadEvents(database, context, config.loadBatchSize);

      // Fill the remaining batch with events of the other priorities.
      for(EventPriority priority : EventPriority.values()) {
         if(priority != context.priority) {
            // Each other priority is asked only for the unfilled part of the batch. For example,
            // with batch size 100 and 70 loaded, the next priority is asked for at most 30. Once
            // the batch is full the loop stops.
            int remaining = config.loadBatchSize - events.size();
            if(remaining <= 0) {
               break;
            }

            // The context for another priority reuses the backend name and extras and changes only
            // the priority.
            ContextBuilder builder = EventTransportContext.builder();
            builder.setBackendName(context.backendName);
            if(priority == null) {
               Failures.nullValue("Null priority");
               return null;
            }

            builder.priority = priority;
            builder.extras = context.extras;
            events.addAll(store.loadEvents(database, builder.build(), remaining));
         }
      }

      HashMap<Long, Set<MetadataEntry>> metadataById = new HashMap<>();
      // Builds the id filter from every loaded event. For example, ids 4 and 9 give "event_id IN
      // (4,9)". A comma goes between ids but not after the last one.
      StringBuilder selection = new StringBuilder("event_id IN (");

      for(int index = 0; index < events.size(); ++index) {
         selection.append(((StoredEvent)events.get(index)).id);
         if(index < events.size() - 1) {
            selection.append(',');
         }
      }

      selection.append(')');
      // Only event_id, name and value are selected. Rows are grouped into one set per event id, so
      // each event's metadata is gathered before any record is rebuilt.
      Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null);

      try {
         while(cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set<MetadataEntry> entries = metadataById.get(eventId);
            if(entries == null) {
               entries = new HashSet<>();
               metadataById.put(eventId, entries);
            }

            entries.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
         }
      } finally {
         // Closing in finally releases the cursor even when reading a row throws.
         cursor.close();
      }

      // ListIterator.set replaces each event in place, so batch order and size are unchanged.
      // Events with no metadata rows are left exactly as loaded.
      ListIterator iterator = events.listIterator();

      while(iterator.hasNext()) {
         StoredEvent storedEvent = (StoredEvent)iterator.next();
         long eventId = storedEvent.id;
         if(!metadataById.containsKey(eventId)) {
            continue;
         }

         EventRecordBuilder recordBuilder = storedEvent.event.toBuilder();

         for(MetadataEntry entry : metadataById.get(eventId)) {
            recordBuilder.addMetadata(entry.name, entry.value);
         }

         EventTransportContext eventContext = storedEvent.context;
         EventRecord record = recordBuilder.build();
         // The rebuilt event keeps its original id and transport context; only the record gains
         // the metadata entries.
         iterator.set(new StoredEvent(eventId, eventContext, record));
      }

      return events;
   }

   @Override
   public void configureSurface(CameraSurfaceRequest request) {
      CameraPreviewBinding binding = (CameraPreviewBinding)this.first;
      TextureRegistry.SurfaceProducer producer = (TextureRegistry.SurfaceProducer)this.second;
      request.getClass();
      Size resolution = request.resolution;
      if(binding.surfaceProducer != producer) {
         request.willNotProvideSurface();
      } else {
         // The producer's callback and size are set before getSurface is read, so the surface
         // handed over comes from a producer already sized to the request.
         producer.setCallback(new DispatchCallback(28, request));
         producer.setSize(resolution.getWidth(), resolution.getHeight());
         Surface surface = producer.getSurface();
         surface.getClass();
         // The result callback only releases the surface, so it runs on the thread that reports it.
         request.provideSurface(surface, ExecutorSupplier.direct(), new DispatchCallback(1, surface));
      }
   }

   @Override
   public Object execute() {
      int variant = this.variant;
      Object argument = this.second;
      EventUploader uploader = (EventUploader)this.first;
      switch(variant) {
      case 17: {
         Iterable ids = (Iterable)argument;
         SqliteEventStore store = uploader.eventStore;
         store.getClass();
         // An empty id collection skips the statement entirely, so no DELETE is compiled or run.
         if(ids.iterator().hasNext()) {
            String statement = "DELETE FROM events WHERE _id in ".concat(SqliteEventStore.toInClause(ids));
            store.getDatabase().compileStatement(statement).execute();
         }

         return null;
      }
      default:
         // The default branch expects a HashMap from String keys to Integer counts. Each count is
         // recorded as dropped under reason INVALID_PAYLOD, with its key.
         for(Map.Entry entry : (Set<Map.Entry>)((HashMap)argument).entrySet()) {
            uploader.metricsStore.recordDropped(((Integer)entry.getValue()).intValue(), DropReason.INVALID_PAYLOD, (String)entry.getKey());
         }

         return null;
      }
   }

   @Override
   public Object create(ComponentProvider container) {
      String name = (String)this.first;
      switch(this.variant) {
      case 2: {
         RegisteredComponent component = (RegisteredComponent)this.second;
         try {
            Trace.beginSection(name);
            return component.factory.create(container);
         } finally {
            // Ending the section in finally keeps trace begin and end calls paired even when the
            // factory throws.
            Trace.endSection();
         }
      }
      default:
         // This path requires the container to be a RestrictedComponents that can supply a
         // Context.
         return new LibraryVersion(name, ((VersionExtractor)this.second).extract((Context)((RestrictedComponents)container).get(Context.class)));
      }
   }

   @Override
   public FrozenList selectTracks(int groupIndex, TrackGroupInfo group, int[] formatSupport) {
      switch(this.variant) {
      case 6: {
         // second is indexed by group index and gives the adaptation support for the whole group.
         int adaptationSupport = ((int[])this.second)[groupIndex];
         SelectorParameters parameters = (SelectorParameters)this.first;
         int viewportWidth = parameters.viewportWidth;
         int viewportHeight = parameters.viewportHeight;
         boolean orientationMayChange = parameters.viewportOrientationMayChange;
         int maxPixels;
         // If either viewport side is MAX_VALUE, no viewport is set, and the limit stays MAX_VALUE
         // so every format counts as within size.
         if(viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
            maxPixels = Integer.MAX_VALUE;

            for(int index = 0; index < group.length; ++index) {
               MediaFormat format = group.formats[index];
               int width = format.width;
               int height = format.height;
               // Formats without positive dimensions are skipped and cannot lower the limit.
               if(width > 0 && height > 0) {
                  int targetHeight;
                  int targetWidth;
                  // When orientation may change and the format is landscape while the viewport is
                  // portrait (or the reverse), the viewport sides are swapped before fitting.
                  if(orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                     targetHeight = viewportWidth;
                     targetWidth = viewportHeight;
                  } else {
                     targetWidth = viewportWidth;
                     targetHeight = viewportHeight;
                  }

                  // These steps fit the format's aspect ratio inside the target box by
                  // cross-multiplying. For example, a 1280x1024 format in a 1280x720 box gives
                  // 921600 against 1310720. The smaller first product picks the height-bound
                  // branch, so maxSize is (ceil(921600/1024)=900, 720).
                  int scaledWidth = width * targetHeight;
                  int scaledHeight = height * targetWidth;
                  Point maxSize;
                  if(scaledWidth >= scaledHeight) {
                     maxSize = new Point(targetWidth, PlayerUtil.ceilDivide(scaledHeight, width));
                  } else {
                     maxSize = new Point(PlayerUtil.ceilDivide(scaledWidth, height), targetHeight);
                  }

                  int formatWidth = format.width;
                  int pixelCount = formatWidth * height;
                  // The limit becomes the smallest pixel count among formats that reach at least
                  // 98% of their fitted size on both sides. For example, with maxSize (900, 720),
                  // a format needs width at least 882 and height at least 705.
                  if(formatWidth >= (int)(maxSize.x * 0.98F) && height >= (int)(maxSize.y * 0.98F) && pixelCount < maxPixels) {
                     maxPixels = pixelCount;
                  }
               }
            }
         } else {
            maxPixels = Integer.MAX_VALUE;
         }

         SequenceBuilder builder = FrozenList.builder();

         for(int index = 0; index < group.length; ++index) {
            MediaFormat format = group.formats[index];
            int width = format.width;
            int height;
            int pixelCount;
            // A width or height of -1 gives pixelCount -1. Such a format is within size only when
            // no limit was found.
            if(width != -1 && (height = format.height) != -1) {
               pixelCount = width * height;
            } else {
               pixelCount = -1;
            }

            boolean withinMaxSize = maxPixels == Integer.MAX_VALUE || pixelCount != -1 && pixelCount <= maxPixels;
            builder.add(new VideoTrackCandidate(groupIndex, group, index, parameters, formatSupport[index], adaptationSupport, withinMaxSize));
         }

         return builder.build();
      }
      default: {
         String language = (String)this.second;
         SequenceBuilder builder = FrozenList.builder();

         for(int index = 0; index < group.length; ++index) {
            // Each text candidate gets that format's support level and the same parameters and
            // language.
            builder.add(new TextTrackCandidate(groupIndex, group, index, (SelectorParameters)this.first, formatSupport[index], language));
         }

         return builder.build();
      }
      }
   }

   @Override
   public void dispatch(AvailabilityHandler handler) {
      switch(this.variant) {
      case 12:
         DelegatingCall call = (DelegatingCall)this.first;
         ((AvailabilityRelay)this.second).dispatch(call);
         break;
      default:
         StoreCallback callback = (StoreCallback)this.first;
         ((AvailabilityRelay)this.second).dispatch(callback);
      }
   }

   @Override
   public void bindRequest(Object listener, FlagSet flags) {
      AnalyticsCollector collector = (AnalyticsCollector)this.first;
      PlayerHandle handle = (PlayerHandle)this.second;
      PlaybackAnalyticsListener analyticsListener = (PlaybackAnalyticsListener)listener;
      PairedValues events = new PairedValues(flags, collector.eventTimes);
      ((MetricsListener)analyticsListener).handleEvents(handle, events);
   }

   /**
    * Turns a product details query result into a reply. It caches every returned product by
    * product id on the client, then converts the billing outcome, each product with its offers and
    * pricing phases, and each unfetched product id into message objects, and sends one success
    * reply to the callback.
    */
   public void handlePurchaseResult(BillingOutcome outcome, PairedValues response) {
      BillingPluginClient client = (BillingPluginClient)this.first;
      ReplyCallback callback = (ReplyCallback)this.second;
      client.getClass();
      List details = (List)response.first;
      // A null details list leaves the cache untouched and produces an empty product list in the
      // reply. A product id seen again overwrites the cached product.
      if(details != null) {
         for(ProductInfo product : (List<ProductInfo>)details) {
            client.cachedProducts.put(product.productId, product);
         }
      }

      BillingResponseMessage result = MessageMapper.toMessage(outcome);
      List empty = CollectionsKt.emptyList();
      List products;
      if(details != null) {
         // collectionSizeOrDefault only presizes the list; it uses the list size here, since
         // details is a collection.
         ArrayList converted = new ArrayList(CollectionsKt.collectionSizeOrDefault(details, 10));
         products = converted;

         for(ProductInfo product : (List<ProductInfo>)details) {
            // Each getClass call on a field throws NullPointerException if that field is null, so
            // one incomplete product fails the whole conversion before any reply is sent.
            product.getClass();
            String description = product.description;
            description.getClass();
            String name = product.name;
            name.getClass();
            String productId = product.productId;
            productId.getClass();
            String productType = product.productType;
            productType.getClass();
            ProductTypeMessage typeMessage;
            // Only "subs" maps to SUBS. "inapp" and any other string map to INAPP.
            if(productType.equals("inapp")) {
               typeMessage = ProductTypeMessage.INAPP;
            } else if(productType.equals("subs")) {
               typeMessage = ProductTypeMessage.SUBS;
            } else {
               typeMessage = ProductTypeMessage.INAPP;
            }

            String title = product.title;
            title.getClass();
            // The single oneTimeOfferDetails value and the full oneTimeOffers list are converted
            // separately. A null value or list stays null in the message rather than becoming
            // empty.
            OneTimeOffer oneTimeOffer = product.oneTimeOfferDetails();
            OneTimeOfferMessage oneTimeMessage;
            if(oneTimeOffer == null) {
               oneTimeMessage = null;
            } else {
               long priceAmountMicros = oneTimeOffer.priceAmountMicros;
               String formattedPrice = oneTimeOffer.formattedPrice;
               formattedPrice.getClass();
               String currencyCode = oneTimeOffer.currencyCode;
               currencyCode.getClass();
               oneTimeMessage = new OneTimeOfferMessage(formattedPrice, priceAmountMicros, currencyCode);
            }

            ArrayList oneTimeOffers = product.oneTimeOffers;
            ArrayList oneTimeMessages;
            if(oneTimeOffers != null) {
               oneTimeMessages = new ArrayList();
               int size = oneTimeOffers.size();
               int index = 0;

               while(index < size) {
                  OneTimeOffer offer = (OneTimeOffer)oneTimeOffers.get(index);
                  ++index;
                  OneTimeOfferMessage offerMessage;
                  if(offer == null) {
                     offerMessage = null;
                  } else {
                     long priceAmountMicros = offer.priceAmountMicros;
                     String formattedPrice = offer.formattedPrice;
                     formattedPrice.getClass();
                     String currencyCode = offer.currencyCode;
                     currencyCode.getClass();
                     offerMessage = new OneTimeOfferMessage(formattedPrice, priceAmountMicros, currencyCode);
                  }

                  // Null entries in oneTimeOffers are dropped, so this list can be shorter than
                  // the source list.
                  if(offerMessage != null) {
                     oneTimeMessages.add(offerMessage);
                  }
               }
            } else {
               oneTimeMessages = null;
            }

            ArrayList subscriptionOffers = product.subscriptionOffers;
            ArrayList subscriptionMessages;
            if(subscriptionOffers != null) {
               subscriptionMessages = new ArrayList(CollectionsKt.collectionSizeOrDefault(subscriptionOffers, 10));
               int size = subscriptionOffers.size();
               int index = 0;

               while(index < size) {
                  SubscriptionOffer offer = (SubscriptionOffer)subscriptionOffers.get(index);
                  ++index;
                  offer.getClass();
                  String basePlanId = offer.basePlanId;
                  basePlanId.getClass();
                  // offerId is read without a null check, so a null offer id passes through into
                  // the message.
                  String offerId = offer.offerId;
                  String offerToken = offer.offerToken;
                  offerToken.getClass();
                  ArrayList offerTags = offer.offerTags;
                  offerTags.getClass();
                  PricingPhaseList pricingPhases = offer.pricingPhases;
                  pricingPhases.getClass();
                  ArrayList phases = pricingPhases.phases;
                  phases.getClass();
                  ArrayList phaseMessages = new ArrayList(CollectionsKt.collectionSizeOrDefault(phases, 10));
                  int phaseCount = phases.size();
                  int phaseIndex = 0;

                  while(phaseIndex < phaseCount) {
                     PricingPhase phase = (PricingPhase)phases.get(phaseIndex);
                     ++phaseIndex;
                     phase.getClass();
                     int billingCycleCount = phase.billingCycleCount;
                     int recurrence = phase.recurrenceMode;
                     RecurrenceMode recurrenceMode;
                     // Recurrence 1 maps to infinite and 2 to finite. Every other value, including
                     // 3, maps to non-recurring.
                     if(recurrence != 1) {
                        if(recurrence != 2) {
                           if(recurrence != 3) {
                              recurrenceMode = RecurrenceMode.NON_RECURRING;
                           } else {
                              recurrenceMode = RecurrenceMode.NON_RECURRING;
                           }
                        } else {
                           recurrenceMode = RecurrenceMode.FINITE_RECURRING;
                        }
                     } else {
                        recurrenceMode = RecurrenceMode.INFINITE_RECURRING;
                     }

                     long priceAmountMicros = phase.priceAmountMicros;
                     String billingPeriod = phase.billingPeriod;
                     billingPeriod.getClass();
                     String formattedPrice = phase.formattedPrice;
                     formattedPrice.getClass();
                     String currencyCode = phase.currencyCode;
                     currencyCode.getClass();
                     phaseMessages.add(new PricingPhaseMessage(billingCycleCount, recurrenceMode, priceAmountMicros, billingPeriod, formattedPrice, currencyCode));
                  }

                  InstallmentPlan installmentPlan = offer.installmentPlan;
                  InstallmentPlanMessage planMessage;
                  // The installment plan is optional; without one the offer message carries a null
                  // plan.
                  if(installmentPlan == null) {
                     planMessage = null;
                  } else {
                     long commitmentCount = installmentPlan.commitmentCount;
                     int subsequentCount = installmentPlan.subsequentCount;
                     planMessage = new InstallmentPlanMessage(commitmentCount, subsequentCount);
                  }

                  subscriptionMessages.add(new SubscriptionOfferMessage(basePlanId, offerId, offerToken, offerTags, phaseMessages, planMessage));
               }
            } else {
               subscriptionMessages = null;
            }

            converted.add(new ProductMessage(description, name, productId, typeMessage, title, oneTimeMessage, oneTimeMessages, subscriptionMessages));
         }
      } else {
         products = empty;
      }

      // second holds the products that could not be fetched. A null list becomes an empty list in
      // the reply.
      Iterable unfetched = (List)response.second;
      List unfetchedMessages;
      if(unfetched != null) {
         ArrayList convertedUnfetched = new ArrayList(CollectionsKt.collectionSizeOrDefault(unfetched, 10));
         unfetchedMessages = convertedUnfetched;

         for(UnfetchedProduct unfetchedProduct : (Iterable<UnfetchedProduct>)unfetched) {
            unfetchedProduct.getClass();
            String productId = unfetchedProduct.productId;
            // requireNonNull throws NullPointerException if an unfetched product has no id.
            convertedUnfetched.add(new UnfetchedProductMessage(Objects.requireNonNull(productId)));
         }
      } else {
         unfetchedMessages = empty;
      }

      ReplyUtil.sendSuccess(new ProductDetailsResponse(result, products, unfetchedMessages), callback);
   }

   /**
    * Picks YUV only when the request's output spec allows it and the camera state reports YUV
    * capability; otherwise it uses DEFAULT. The renderer reapplies its pending config only when
    * the mode actually changes.
    */
   public void applyImageFormat(CameraState state) {
      PreviewHost host = (PreviewHost)this.first;
      CameraSurfaceRequest request = (CameraSurfaceRequest)this.second;
      ImageFormatMode mode = ImageFormatMode.DEFAULT;
      if(request.outputSpec.allowsYuv() && state.yuvCapable) {
         mode = ImageFormatMode.YUV;
      }

      PreviewRenderer renderer = host.renderer;
      // The renderer must already be ready and hold a surface before its image format is switched.
      Checks.checkState(renderer.ready, true);
      Checks.checkNotNull(renderer.surface);
      if(renderer.imageFormat != mode) {
         renderer.imageFormat = mode;
         renderer.applyConfig(renderer.pendingConfig);
      }

   }

   @Override
   public Object onSurfaceRequest(FutureCompleter completer) {
      CameraSurfaceRequest request = (CameraSurfaceRequest)this.first;
      ((AtomicReference)this.second).set(completer);
      StringBuilder tag = new StringBuilder("SurfaceRequest-surface-recreation(");
      int hash = request.hashCode();
      tag.append(hash);
      tag.append(")");
      return tag.toString();
   }

   @Override
   public void onComplete(PendingTask task) {
      ((FirebaseMessagingService)this.first).a((Intent)this.second);
   }

   @Override
   public Object then(PendingTask task) {
      switch(this.variant) {
      case 1: {
         StoreChannelHandler holder = (StoreChannelHandler)this.first;
         String value = (String)this.second;
         task.getClass();
         boolean enabled;
         // The flag is true only when the earlier task succeeded with a result of Boolean.TRUE. A
         // failure, false, or null gives false.
         if(task.isSuccessful() && Intrinsics.areEqual(task.getResult(), Boolean.TRUE)) {
            enabled = true;
         } else {
            enabled = false;
         }

         BlockstoreApiClient client = holder.client;
         byte[] bytes = value.getBytes(java.nio.charset.StandardCharsets.UTF_8);
         bytes.getClass();
         StoreBytesRequest request = new StoreBytesRequest(bytes, enabled, "com.google.android.gms.auth.blockstore.DEFAULT_BYTES_DATA_KEY");
         client.getClass();
         ApiCallBuilder callBuilder = ApiCallBuilder.create();
         // The call declares the core and bytes features and does not resolve missing features
         // automatically.
         callBuilder.features = new ServiceFeature[]{StoreFeatures.CORE, StoreFeatures.BYTES};
         callBuilder.remoteCall = new DelegatingCall(client, request, 27);
         callBuilder.methodKey = 1645;
         callBuilder.autoResolveMissingFeatures = false;
         PendingTask result = client.runCall(1, callBuilder.build());
         FlagContinuation continuation = new FlagContinuation(0, enabled);
         result.getClass();
         // The continuation runs on the main executor and receives the flag computed above, not
         // the store call's own result.
         return result.continueWith(MainExecutors.MAIN, continuation);
      }
      default: {
         PairedValues pending = (PairedValues)this.first;
         String key = (String)this.second;
         // Removing under the pair's lock serializes this with other code that locks the same
         // pair. The key is removed whether the task succeeded or failed.
         synchronized(pending) {
            ((Map)pending.second).remove(key);
            return task;
         }
      }
      }
   }
}
