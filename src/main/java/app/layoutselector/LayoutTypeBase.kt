/*
 * Holds the concrete layout types as nested singletons; each extends one layout-specific base
 * class and adds only Parcelable support. Each writes a single marker int of 1. Its creator reads
 * that int back and returns the companion instance instead of building a new object, so a restored
 * layout type is the same object as the one already in memory. The marker is the same for every
 * type, so it cannot tell them apart. All seven nested classes follow this pattern.
 */
package app.layoutselector

import android.os.Parcel
import android.os.Parcelable

abstract class LayoutTypeBase : LayoutType {

    /**
     * Parcelable singleton over BarrierLayout; the nested classes below repeat this pattern over
     * different base classes.
     */
    class AlternateLayoutType : BarrierLayout() {

        companion object {
            /**
             * Shared object that the creator returns on every unparcel.
             */
            val instance = AlternateLayoutType()

            @Suppress("unused")
            @JvmField
            val CREATOR = AlternateLayoutTypeCreator()
        }

        /**
         * 0 means the parcel holds no file descriptors.
         */
        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes one int so the creator has exactly one value to consume. The two sides must
            // stay in step, or later reads from the same parcel would shift.
            out.writeInt(1)
        }

        class AlternateLayoutTypeCreator : Parcelable.Creator<AlternateLayoutType> {
            override fun createFromParcel(parcel: Parcel): AlternateLayoutType {
                // Consumes the marker without checking it, then returns the singleton.
                parcel.readInt()
                return instance
            }
            /**
             * Returns an array of nulls of the requested size, as Parcelable.Creator requires.
             */
            override fun newArray(size: Int): Array<AlternateLayoutType?> = arrayOfNulls(size)
        }
    }

    /**
     * Same singleton Parcelable pattern over ThreeUpLayout.
     */
    class GroupLayoutType : ThreeUpLayout() {

        companion object {
            val instance = GroupLayoutType()

            @Suppress("unused")
            @JvmField
            val CREATOR = GroupLayoutTypeCreator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class GroupLayoutTypeCreator : Parcelable.Creator<GroupLayoutType> {
            override fun createFromParcel(parcel: Parcel): GroupLayoutType {
                parcel.readInt()
                return instance
            }
            override fun newArray(size: Int): Array<GroupLayoutType?> = arrayOfNulls(size)
        }
    }

    /**
     * Same pattern over PipLayout.
     */
    class StandaloneLayoutType : PipLayout() {

        companion object {
            val instance = StandaloneLayoutType()

            @Suppress("unused")
            @JvmField
            val CREATOR = StandaloneLayoutTypeCreator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class StandaloneLayoutTypeCreator : Parcelable.Creator<StandaloneLayoutType> {
            override fun createFromParcel(parcel: Parcel): StandaloneLayoutType {
                parcel.readInt()
                return instance
            }
            override fun newArray(size: Int): Array<StandaloneLayoutType?> = arrayOfNulls(size)
        }
    }

    /**
     * Same pattern over AbstractTwoUpHorizontal, which sizes its views from containerWidth and
     * maxBottomHeight.
     */
    class TwoUpHorizontal : AbstractTwoUpHorizontal() {
        companion object {

            val instance = TwoUpHorizontal()

            @Suppress("unused")
            @JvmField
            val CREATOR = TwoUpHorizontalCreator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class TwoUpHorizontalCreator : Parcelable.Creator<TwoUpHorizontal> {
            override fun createFromParcel(parcel: Parcel): TwoUpHorizontal {
                parcel.readInt()
                return instance
            }
            override fun newArray(size: Int): Array<TwoUpHorizontal?> = arrayOfNulls(size)
        }
    }

    /**
     * Same pattern over AbstractTwoUp, which sizes its views from the display width.
     */
    class TwoUp : AbstractTwoUp() {
        companion object {

            val instance = TwoUp()

            @Suppress("unused")
            @JvmField
            val CREATOR = TwoUpCreator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class TwoUpCreator : Parcelable.Creator<TwoUp> {
            override fun createFromParcel(parcel: Parcel): TwoUp {
                parcel.readInt()
                return instance
            }
            override fun newArray(size: Int): Array<TwoUp?> = arrayOfNulls(size)
        }
    }

    /**
     * Same pattern over AbstractFourGrid.
     */
    class FourGrid : AbstractFourGrid() {
        companion object {

            val instance = FourGrid()

            @Suppress("unused")
            @JvmField
            val CREATOR = FourGridCreator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class FourGridCreator : Parcelable.Creator<FourGrid> {
            override fun createFromParcel(parcel: Parcel): FourGrid {
                parcel.readInt()
                return instance
            }
            override fun newArray(size: Int): Array<FourGrid?> = arrayOfNulls(size)
        }
    }

    /**
     * Same pattern over AbstractFourUp.
     */
    class FourUp : AbstractFourUp() {
        companion object {

            val instance = FourUp()

            @Suppress("unused")
            @JvmField
            val CREATOR = FourUpCreator()
        }

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class FourUpCreator : Parcelable.Creator<FourUp> {
            override fun createFromParcel(parcel: Parcel): FourUp {
                parcel.readInt()
                return instance
            }
            override fun newArray(size: Int): Array<FourUp?> = arrayOfNulls(size)
        }
    }
}
