/*
 * Collects field values for a ProtoMessage and turns them into one. create() supplies the starting
 * values, the mergeFrom overloads copy or combine fields from a stream or an existing message, and
 * buildPartial() hands the current values to a new ProtoMessage; build() adds an isInitialized()
 * check. The builder and the messages it produces can share list instances, so bitField0 records
 * which lists the builder owns as private ArrayLists. Appends copy a shared list first, and
 * buildPartial freezes an owned list before handing it out.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public final class MessageBuilder extends ExtendableBuilder {
   /**
    * Bits 1, 2, 4, 8, 16, 64, 128, 4096 and 16384 mark scalar and sub-message fields as set. Bits
    * 32, 256, 512, 1024, 2048, 8192, 32768, 65536 and 131072 mark that names, values, tags,
    * ranges, constraints, labels, items, extensions or fields is a private ArrayList this builder
    * may append to. The message's own bitField0 uses a packed numbering, translated in
    * buildPartial and mergeFrom.
    */
   public int bitField0;
   public int minimumVersion;
   public int maximumVersion;
   public int revision;
   public OptionsMessage options;
   public int flags;
   public List names;
   public OptionsMessage defaultOptions;
   public int level;
   public List values;
   public List tags;
   public List ranges;
   public List constraints;
   public SettingsMessage settings;
   public List labels;
   public PolicyMessage policy;
   public List items;
   public List extensions;
   public List fields;

   /**
    * Both version fields start at 6 and every sub-message at its type's default instance, but
    * bitField0 stays 0, so none of these counts as set. Every list points at the shared immutable
    * empty list until a merge replaces or copies it.
    */
   public static MessageBuilder create() {
      MessageBuilder builder = new MessageBuilder();
      builder.minimumVersion = 6;
      builder.maximumVersion = 6;
      OptionsMessage emptyOptions = OptionsMessage.DEFAULT_INSTANCE;
      builder.options = emptyOptions;
      List emptyList = Collections.EMPTY_LIST;
      builder.names = emptyList;
      builder.defaultOptions = emptyOptions;
      builder.values = emptyList;
      builder.tags = emptyList;
      builder.ranges = emptyList;
      builder.constraints = emptyList;
      builder.settings = SettingsMessage.DEFAULT_INSTANCE;
      builder.labels = emptyList;
      builder.policy = PolicyMessage.DEFAULT_INSTANCE;
      builder.items = emptyList;
      builder.extensions = emptyList;
      builder.fields = emptyList;
      return builder;
   }

   /**
    * Goes through buildPartial, so owned lists are frozen the same way, then throws
    * UninitializedMessageException instead of returning when isInitialized() is false.
    */
   @Override
   public final AbstractMessage build() {
      ProtoMessage message = this.buildPartial();
      if (!message.isInitialized()) {
         throw new UninitializedMessageException();
      }
      return message;
   }

   /**
    * Builds a ProtoMessage from the stream with its parsing constructor and merges it into this
    * builder. Only an InvalidProtocolBufferException assigns partial, so any other Throwable is
    * rethrown with nothing merged; in both cases the caller still sees the failure.
    */
   @Override
   public final AbstractBuilder mergeFrom( CodedInput input,  ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException {
      ProtoMessage partial = null;
      ProtoMessage parsed;
      try {
         try {
            // The result is discarded; the call only throws NullPointerException when PARSER is
            // null, before any input is read.
            ProtoMessage.PARSER.getClass();
            parsed = new ProtoMessage(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            partial = (ProtoMessage)e.a;
            throw e;
         }
      } catch (Throwable e) {
         // keep whatever was read before the failure
         if (partial != null) {
            this.mergeFrom(partial);
         }
         throw e;
      }

      this.mergeFrom(parsed);
      return this;
   }

   /**
    * Narrows the message to ProtoMessage and delegates; a message of any other type fails with
    * ClassCastException.
    */
   @Override
   public final AbstractBuilder mergeFrom( ExtendableMessage other) {
      ProtoMessage message = (ProtoMessage)other;
      this.mergeFrom(message);
      return this;
   }

   /**
    * buildPartial also freezes this builder's owned lists and clears their bits, so the copy takes
    * the same frozen lists by reference. Each builder then copies a list before its next append,
    * and neither sees the other's changes.
    */
   @Override
   public final Object clone() {
      MessageBuilder copy = create();
      ProtoMessage message = this.buildPartial();
      copy.mergeFrom(message);
      return copy;
   }

   // Builder presence bits are mapped to the message's own presence bits; repeated fields are frozen.
   public final ProtoMessage buildPartial() {
      ProtoMessage result = new ProtoMessage(this);
      int fromBits = this.bitField0;
      // Message bit 1 starts set and is dropped when builder bit 1 is clear; each later bit is
      // added under the message's numbering.
      int toBits = 1;
      if ((fromBits & 1) != 1) {
         toBits = 0;
      }

      result.minimumVersion = this.minimumVersion;
      if ((fromBits & 2) == 2) {
         toBits |= 2;
      }

      result.maximumVersion = this.maximumVersion;
      if ((fromBits & 4) == 4) {
         toBits |= 4;
      }

      result.revision = this.revision;
      if ((fromBits & 8) == 8) {
         toBits |= 8;
      }

      result.options = this.options;
      if ((fromBits & 16) == 16) {
         toBits |= 16;
      }

      result.flags = this.flags;
      if ((fromBits & 32) == 32) {
         // An owned names list is wrapped read-only and its bit cleared, so message and builder
         // now share it, and the builder's next append copies it instead of changing the message.
         this.names = Collections.unmodifiableList(this.names);
         this.bitField0 &= -33;
      }

      result.names = this.names;
      if ((fromBits & 64) == 64) {
         // Builder bit 64 becomes message bit 32, 128 becomes 64, 4096 becomes 128 and 16384
         // becomes 256; for example builder bits 1 | 64 | 4096 = 4161 give message bits 1 | 32 |
         // 128 = 161.
         toBits |= 32;
      }

      result.defaultOptions = this.defaultOptions;
      if ((fromBits & 128) == 128) {
         toBits |= 64;
      }

      result.level = this.level;
      if ((this.bitField0 & 256) == 256) {
         this.values = Collections.unmodifiableList(this.values);
         this.bitField0 &= -257;
      }

      result.values = this.values;
      if ((this.bitField0 & 512) == 512) {
         this.tags = Collections.unmodifiableList(this.tags);
         this.bitField0 &= -513;
      }

      result.tags = this.tags;
      if ((this.bitField0 & 1024) == 1024) {
         this.ranges = Collections.unmodifiableList(this.ranges);
         this.bitField0 &= -1025;
      }

      result.ranges = this.ranges;
      if ((this.bitField0 & 2048) == 2048) {
         this.constraints = Collections.unmodifiableList(this.constraints);
         this.bitField0 &= -2049;
      }

      result.constraints = this.constraints;
      if ((fromBits & 4096) == 4096) {
         toBits |= 128;
      }

      result.settings = this.settings;
      if ((this.bitField0 & 8192) == 8192) {
         this.labels = Collections.unmodifiableList(this.labels);
         this.bitField0 &= -8193;
      }

      result.labels = this.labels;
      if ((fromBits & 16384) == 16384) {
         toBits |= 256;
      }

      result.policy = this.policy;
      if ((this.bitField0 & 32768) == 32768) {
         this.items = Collections.unmodifiableList(this.items);
         this.bitField0 &= -32769;
      }

      result.items = this.items;
      if ((this.bitField0 & 65536) == 65536) {
         this.extensions = Collections.unmodifiableList(this.extensions);
         this.bitField0 &= -65537;
      }

      result.extensions = this.extensions;
      if ((this.bitField0 & 131072) == 131072) {
         this.fields = Collections.unmodifiableList(this.fields);
         this.bitField0 &= -131073;
      }

      result.fields = this.fields;
      // Only translated presence bits reach the message; list ownership bits never do.
      result.bitField0 = toBits;
      return result;
   }

   /**
    * Set scalars overwrite the builder's values, and a set sub-message is merged into a
    * non-default current value or else adopted. Non-empty lists are adopted or appended, and
    * extension and unknown fields are combined last.
    */
   public final void mergeFrom( ProtoMessage message) {
      // The check is by identity, so another message with equal content still goes through every
      // step.
      if (message == ProtoMessage.DEFAULT_INSTANCE) {
         return;
      }

      if ((message.bitField0 & 1) == 1) {
         this.minimumVersion = message.minimumVersion;
         this.bitField0 |= 1;
      }

      if ((message.bitField0 & 2) == 2) {
         this.maximumVersion = message.maximumVersion;
         this.bitField0 |= 2;
      }

      if ((message.bitField0 & 4) == 4) {
         this.revision = message.revision;
         this.bitField0 |= 4;
      }

      if ((message.bitField0 & 8) == 8) {
         OptionsMessage currentOptions;
         // With a current non-default options value, the two are merged through a fresh
         // OptionsBuilder seeded from the current one; otherwise the incoming instance is taken by
         // reference.
         if ((this.bitField0 & 8) == 8 && (currentOptions = this.options) != OptionsMessage.DEFAULT_INSTANCE) {
            OptionsBuilder optionsBuilder = OptionsMessage.newBuilder(currentOptions);
            optionsBuilder.mergeFrom(message.options);
            this.options = optionsBuilder.buildPartial();
         } else {
            this.options = message.options;
         }

         this.bitField0 |= 8;
      }

      if ((message.bitField0 & 16) == 16) {
         this.flags = message.flags;
         this.bitField0 |= 16;
      }

      // If this builder's list is empty, the incoming list is taken by reference and marked not
      // owned. Otherwise an unowned list is first copied into a new ArrayList; for example a
      // shared [a] merged with [b, c] becomes a new owned [a, b, c], and the incoming list is left
      // unchanged.
      if (!message.names.isEmpty()) {
         if (this.names.isEmpty()) {
            this.names = message.names;
            this.bitField0 = this.bitField0 & -33;
         } else {
            if ((this.bitField0 & 32) != 32) {
               this.names = new ArrayList(this.names);
               this.bitField0 |= 32;
            }

            this.names.addAll(message.names);
         }
      }

      // Message bit 32 is the defaultOptions presence bit, which is bit 64 in this builder.
      if ((message.bitField0 & 32) == 32) {
         OptionsMessage currentDefaults;
         if ((this.bitField0 & 64) == 64 && (currentDefaults = this.defaultOptions) != OptionsMessage.DEFAULT_INSTANCE) {
            OptionsBuilder defaultsBuilder = OptionsMessage.newBuilder(currentDefaults);
            defaultsBuilder.mergeFrom(message.defaultOptions);
            this.defaultOptions = defaultsBuilder.buildPartial();
         } else {
            this.defaultOptions = message.defaultOptions;
         }

         this.bitField0 |= 64;
      }

      // Message bit 64 for level maps to builder bit 128.
      if ((message.bitField0 & 64) == 64) {
         this.level = message.level;
         this.bitField0 |= 128;
      }

      if (!message.values.isEmpty()) {
         if (this.values.isEmpty()) {
            this.values = message.values;
            this.bitField0 = this.bitField0 & -257;
         } else {
            if ((this.bitField0 & 256) != 256) {
               this.values = new ArrayList(this.values);
               this.bitField0 |= 256;
            }

            this.values.addAll(message.values);
         }
      }

      if (!message.tags.isEmpty()) {
         if (this.tags.isEmpty()) {
            this.tags = message.tags;
            this.bitField0 = this.bitField0 & -513;
         } else {
            if ((this.bitField0 & 512) != 512) {
               this.tags = new ArrayList(this.tags);
               this.bitField0 |= 512;
            }

            this.tags.addAll(message.tags);
         }
      }

      if (!message.ranges.isEmpty()) {
         if (this.ranges.isEmpty()) {
            this.ranges = message.ranges;
            this.bitField0 = this.bitField0 & -1025;
         } else {
            if ((this.bitField0 & 1024) != 1024) {
               this.ranges = new ArrayList(this.ranges);
               this.bitField0 |= 1024;
            }

            this.ranges.addAll(message.ranges);
         }
      }

      if (!message.constraints.isEmpty()) {
         if (this.constraints.isEmpty()) {
            this.constraints = message.constraints;
            this.bitField0 = this.bitField0 & -2049;
         } else {
            if ((this.bitField0 & 2048) != 2048) {
               this.constraints = new ArrayList(this.constraints);
               this.bitField0 |= 2048;
            }

            this.constraints.addAll(message.constraints);
         }
      }

      // Message bit 128 maps to builder bit 4096, and settings follow the same merge-or-adopt rule
      // as options.
      if ((message.bitField0 & 128) == 128) {
         SettingsMessage currentSettings;
         if ((this.bitField0 & 4096) == 4096 && (currentSettings = this.settings) != SettingsMessage.DEFAULT_INSTANCE) {
            SettingsBuilder settingsBuilder = SettingsMessage.newBuilder(currentSettings);
            settingsBuilder.mergeFrom(message.settings);
            this.settings = settingsBuilder.buildPartial();
         } else {
            this.settings = message.settings;
         }

         this.bitField0 |= 4096;
      }

      if (!message.labels.isEmpty()) {
         if (this.labels.isEmpty()) {
            this.labels = message.labels;
            this.bitField0 = this.bitField0 & -8193;
         } else {
            if ((this.bitField0 & 8192) != 8192) {
               this.labels = new ArrayList(this.labels);
               this.bitField0 |= 8192;
            }

            this.labels.addAll(message.labels);
         }
      }

      if ((message.bitField0 & 256) == 256) {
         PolicyMessage currentPolicy;
         if ((this.bitField0 & 16384) == 16384 && (currentPolicy = this.policy) != PolicyMessage.DEFAULT_INSTANCE) {
            // The current policy and then the incoming one are fed into a fresh OneofBuilder whose
            // items start as the shared empty list, and its buildFirst() result replaces the
            // stored policy.
            OneofBuilder policyBuilder = new OneofBuilder(0);
            policyBuilder.items = Collections.EMPTY_LIST;
            policyBuilder.mergeFirst(currentPolicy);
            policyBuilder.mergeFirst(message.policy);
            this.policy = policyBuilder.buildFirst();
         } else {
            this.policy = message.policy;
         }

         this.bitField0 |= 16384;
      }

      if (!message.items.isEmpty()) {
         if (this.items.isEmpty()) {
            this.items = message.items;
            this.bitField0 = this.bitField0 & -32769;
         } else {
            if ((this.bitField0 & 32768) != 32768) {
               this.items = new ArrayList(this.items);
               this.bitField0 |= 32768;
            }

            this.items.addAll(message.items);
         }
      }

      if (!message.extensions.isEmpty()) {
          if (extensions.isEmpty()) {
            extensions = message.extensions;
            bitField0 &= -65537;
          } else {
              if ((bitField0 & 65536) != 65536) {
               extensions = new ArrayList(extensions);
               bitField0 |= 65536;
            }

              extensions.addAll(message.extensions);
         }
      }

      if (!message.fields.isEmpty()) {
          if (fields.isEmpty()) {
            fields = message.fields;
              bitField0 &= -131073;
          } else {
              if ((bitField0 & 131072) != 131072) {
                  fields = new ArrayList(fields);
                  bitField0 |= 131072;
            }

              fields.addAll(message.fields);
         }
      }

       // Extension fields are combined through the inherited helper, then the incoming unknown
       // fields are appended after the builder's own.
       mergeExtensionFields(message);
       unknownFields = unknownFields.concat(message.unknownFields);
   }
}
