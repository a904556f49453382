package unnamed;

public class PictureViewHolderArray {

   private PictureViewHolder[] holders;

   private PictureViewHolderArray() {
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
