package app.browse.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A sealed set of player events that can travel in a Parcel. Position carries a millisecond value,
 * while Completed and Idle are stateless singletons. Each subtype writes one value and its creator
 * reads exactly that one value back, so the parcel stays aligned.
 */
sealed class PlayerEvent : Parcelable {

    data class Position(val positionInMs: Long) : PlayerEvent() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeLong(positionInMs)
        }

        public companion object CREATOR : Parcelable.Creator<Position> {
            override fun createFromParcel(parcel: Parcel): Position {
                return Position(parcel.readLong())
            }

            override fun newArray(size: Int): Array<Position?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Completed : PlayerEvent() {

        @JvmField
        val CREATOR: Parcelable.Creator<Completed> = CompletedCreator()

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The object has no state, so a placeholder int 1 is written for the creator to consume.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        public class CompletedCreator : Parcelable.Creator<Completed> {

            override fun createFromParcel(parcel: Parcel): Completed {
                // The placeholder is read and ignored to keep the parcel position in step with
                // writeToParcel. The single Completed instance is returned, so identity checks
                // still hold.
                parcel.readInt()
                return Completed
            }

            override fun newArray(size: Int): Array<Completed?> {
                return arrayOfNulls(size)
            }
        }
    }

    object Idle : PlayerEvent() {

        @JvmField
        val CREATOR: Parcelable.Creator<Idle> = IdleCreator()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        public class IdleCreator : Parcelable.Creator<Idle> {

            override fun createFromParcel(parcel: Parcel): Idle {
                // This mirrors Completed: the placeholder int is consumed, then the Idle singleton
                // is returned.
                parcel.readInt()
                return Idle
            }

            override fun newArray(size: Int): Array<Idle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
