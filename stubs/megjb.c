/* 替身（stand-in）：原生库 megjb，这里是空库，只为 System.loadLibrary("megjb") 能加载。 */
