/*
 * Wrapper around an array of PictureViewHolder objects with static get and set helpers; setHolders
 * stores the array and returns the same reference.
 */
package unnamed;

public class PictureViewHolderArray {

   public PictureViewHolder[] holders;

   public PictureViewHolderArray() {
      super();
   }
   
   public static PictureViewHolder[] getHolders(PictureViewHolderArray list) {
      return list.holders;
   }
   
   public static PictureViewHolder[] setHolders(PictureViewHolderArray list, PictureViewHolder[] holders) {
      list.holders = holders;
      return holders;
   }
}
