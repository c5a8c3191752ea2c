/*
 * Serializable holder of 100-slot arrays for each value type, plus sound and music switches.
 */
package app.game;

import java.io.Serializable;

/**
  *data saved for the application
**/
public class SaveData implements Serializable {
   

       public 	boolean[] flags;
       
        public  int[] ints;

       public  String[] strings;
       
       public Long[] longs; 

       public Float[] floats;

       
      public boolean soundOn;
      public boolean musicOn;



	public SaveData(){ 

		flags = new boolean[100];
		ints=	new int[100];
		strings= new String[100];
		// Boxed Long and Float slots start null, unlike the primitive arrays.
		longs=new Long[100];
		floats=new Float[100];

		soundOn = true;
		musicOn = true;

	}

       
	
}
